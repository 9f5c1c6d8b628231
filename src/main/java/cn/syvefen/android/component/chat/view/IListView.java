package cn.syvefen.android.component.chat.view;

import java.util.List;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.lib.basic.mvp.IView;
import com.quarolor.component.componentlib.service.user.bean.User;

/**
 * A conversation list as its presenters see it (the message tab, the fans list, the "select a
 * conversation" screen): the list itself, its header entries, unread counts and the multi-select
 * mode.
 */
public interface IListView extends IView {

    /** Shows the notice rows and the conversations; hasHeader keeps the list header. */
    void loadConversationList(List<ChatNoticeModel> notices, List<UserConversation> conversations, boolean hasHeader);

    void showRecommendUserList(List<User> list);

    void showRecommendHeader(boolean show);

    void sortConversation();

    void updateUnreadCount();

    void refreshUI();

    void deleteConversation(ChatNoticeModel noticeModel);

    void setEtHint(String hint);

    void setSystemNotice(SystemNotice systemNotice, int unreadCount);

    void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO entrance, int count);

    void setMeetingAgainInfo(MeetingDataBean info);

    void setMatchStatus(int matchStatus);

    void getGroupConfigLimitSuccess(GroupConfigLimitModel model);

    void showNoticeDialog(SceneResult result);

    void showBuzzPermissionDialog(SceneResult result);

    void showAddresslistBubble(SceneResult result);

    /** Multi-select mode: select or clear every row. */
    void selectAll(boolean selectAll);

    /** Multi-select mode: shows the bar of batch actions, at most maxLimit rows. */
    void sendShowMultiSelectBarEvent(int maxLimit);

    /** Multi-select mode: runs the batch action (forward, delete, ...). */
    void batchView(int action);

    void dismissPopupWindow();
}
