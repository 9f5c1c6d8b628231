package cn.syvefen.android.component.chat.view;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.component.chat.bean.AssociateItemBean;
import cn.syvefen.android.component.chat.bean.RecActionBean;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.IView;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.NewGiftListInfo;

/**
 * The private chat screen as its presenters see it (ChatConversationPresenter for the chat,
 * ConversationPresenter for the receptionist chat): keyboard and list changes, gifts, scenes and
 * the tips and cards shown above the input.
 */
public interface IBaseConversationView extends IView {

    /** Number of messages in the list. */
    long getMsgCount();

    void insertSingleMsg(ImMessage message);

    void keyboardChange(boolean keyboardVisible, int keyboardHeight);

    void updateEmMessageListView();

    /** The input area changed size; the list keeps its last message in view. */
    void onViewChange();

    /** Screen position of the gift menu entry, for the gift animation. */
    int[] getGiftMenuLocXy();

    void showRecList(List<RecActionBean> list);

    void showMusicUrlWindow(String url);

    void searchEmojiResult(List<EmojiDto4UserBean> emojis, boolean isLoadMore);

    void showPostGuide();

    void showChatSpam(String tips, Set<String> idCache);

    void getLoveInfo(TargetChatInfo targetChatInfo, RadarUserInfo radarUserInfo);

    void resetThemeMatchStatus();

    void updateThemeMatchStatus(ThemeDayStatusBean themeDayStatusBean);

    void showWaringDialog();

    void updateSoulMateSpeedStatus(boolean isSoulMateSpeedRecently);

    void setGiftRedRemind(boolean showRed);

    void getQuickGiftDataSuccess(NewGiftListInfo giftList);

    void hideQuickGiftData();

    void sendGiftFailed(int code, String msg, BaseKotlinDialogFragment dialog);

    void sendGiftSuccess(GiftHeartfeltResult result, BaseKotlinDialogFragment dialog, int giftCount, boolean addDBG);

    void showAssociateResult(ArrayList<AssociateItemBean> list);

    void showChatBuzzMessage(BuzzRobotBean bean, boolean show, int type);

    void showChatScene(SceneResult result);

    void showGiftPromt(String text);

    void showGiveGuardPropExpireTips();

    /** Reports where the chat was opened from. */
    void uploadSource();
}
