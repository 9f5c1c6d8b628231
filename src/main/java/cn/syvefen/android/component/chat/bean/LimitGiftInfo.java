package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * One gift of the limited-gift list; giftStyle is filled on the client from the style config
 * by giftShowType.
 */
public class LimitGiftInfo implements Serializable {
    public String itemIdentity;
    public String commodityName;
    public String commodityUrl;
    public String cornerMarkUrl;
    public long price;
    public int priceType;
    public int labelType;
    public int freeTimes;
    public int giftShowType;
    public boolean giftLimit;
    public LimitGiftStyleInfo giftStyle;
}
