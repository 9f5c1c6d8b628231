package cn.syvefen.android.component.chat.view;

import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.lib.basic.mvp.IView;

/**
 * The private chat's settings screen (ConversationMenuActivity) as ConversationMenuPresenter sees
 * it: block and follow state, the chat bubble entry, VIP and "speed up" (jiasu) state, and the
 * switches the server keeps for this chat.
 */
public interface IConversationMenuView extends IView {

    void updateBlock(boolean isBlocked);

    void updateFollow(boolean isFollowed);

    /** The bubble entry's picture and the page it opens. */
    void setBubbleInfo(String img, String url);

    void setVipInfo(boolean isVip, long endTime);

    void setSettingState(SettingState settings);

    /** The price item of the speed-up purchase. */
    void setSpeedInfo(Category category);

    void setSpeedState(boolean isSoulmate, boolean isAccepter, SpeedState speedState);

    /** The speed-up was switched off. */
    void closeSpeed();

    /** Shows the speed-up dialog with this layout; state is the key it is remembered under. */
    void showSpeedDialog(int dialogId, String state);

    void cancelSoulmateSuccess();

    void finish();
}
