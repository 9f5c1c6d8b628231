package com.syvefen.ringgift.callback;

import com.syvefen.ringgift.bean.GiftUserBuyBean;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.syvefen.ringgift.fragment.GiftPanelDialog;

/**
 * What the gift panel tells the screen that opened it: it was shown or dismissed, the user sent or
 * bought something, or picked the egg or the new April-fool gift.
 */
public interface GiftCallBack {
    default void onShow(GiftPanelDialog giftPanelDialog) {
    }

    default void onDismiss() {
    }

    default void onGiftBuyCallBack(GiftUserBuyBean bean) {
    }

    default void onDealEggGift() {
    }

    default void onDealNewFoolishGift(NewFoolishGiftInfo foolishInfo) {
    }
}
