package cn.syvefen.android.component.chat.bean;

import com.syvefen.ringgift.bean.GiftInfo;

import java.io.Serializable;

/**
 * One gift of the limited-gift list; giftStyle is filled on the client from the style config
 * by giftShowType. It is a GiftInfo (the dialog hands the selection to the gift-send listener);
 * itemIdentity, commodityName, commodityUrl, price and freeTimes come from GiftInfo.
 */
public class LimitGiftInfo extends GiftInfo implements Serializable {
    public String cornerMarkUrl;
    public int priceType;
    public int labelType;
    public int giftShowType;
    public boolean giftLimit;
    public LimitGiftStyleInfo giftStyle;
}
