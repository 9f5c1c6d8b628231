/*
 * Declares a component service for private chats and their masked-match mode. It covers page
 * checks, sending text, JSON, notice, topic and selection messages by target user id, and
 * processing incoming ImMessage objects with their Conversation. It also edits check state on the
 * list presenter and updates the navigation bar, view holders and dialogs. Some methods come in
 * both Fragment and Activity forms, such as resetMaskedMatch, so callers pass whichever host they
 * have.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.GameBean;
import cn.syvefen.android.component.chat.bean.GameInviteBean;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.IComponentService;

import com.syvefen.android.planet.bean.AnonChatResult;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface IPrivateChatService extends IComponentService {
    boolean currentPageIsConversation(Activity mContext);
    /**
     * Results come back through OnGetUserListListener rather than as a return value.
     */
    void getReUser(List<String> ids, OnGetUserListListener listener);
    void updateTopicDialog(Fragment fragment, DialogFragment dialogFragment);
    void dealMaskedMatch(Fragment mFragment);
    void dealMaskedMatchExitDialog(Activity mContext, int isInviter, boolean isActiveLeave);
    void setMaskChatView(Fragment fragment, AnonChatResult anonChatResult);
    ImageView getMaskTopicIcon(EasyViewHolder holder);
    boolean isInviter(String targetUserId);
    void resetMaskedMatch(Fragment mFragment);
    /**
     * setCheck, getCheckList and isEditMode share the list presenter type BasePresenter<IListView,
     * IModel>, and getCheckList returns a String-to-String map.
     */
    void setCheck(BasePresenter<IListView, IModel> presenter, int position);
    void clearFlag(Activity mContext);
    Map<String, String> getCheckList(BasePresenter<IListView, IModel> presenter);
    boolean isEditMode(BasePresenter<IListView, IModel> presenter);
    boolean isMaskFlag(Activity mContext);
    void sendMaskRoleTaskMsg(String targetUserId, RoleData data);
    /**
     * Returns a String, unlike most other send methods here, which return nothing; needDeleteLocal
     * is passed as a boolean.
     */
    String sendMaskNoticeMsg(String targetUserId, MaskSession session, String type, String text, boolean needDeleteLocal);
    /**
     * The listener is a Kotlin Function2 of topic bean and Boolean, so a Java caller's lambda must
     * return Unit.INSTANCE.
     */
    void showGameTopicDialog(Fragment mFragment, MaskTopicDataBean maskTopicDataBean, Function2<MaskTopicDataBean, Boolean, Unit> listener);
    void sendMaskTopic(String targetUserId, MaskTopicDataBean mDetailTopicBean, boolean sendArchivesMessage);
    void sendMaskQuesionSelectMsg(String targetUserId, BistroData archives);
    void updateComeFrom(String text);
    String getCurrentUserId(Activity mContext);
    void processMaskMatchMessage(ImMessage imMessage, Conversation mConversation);
    ImUserBean getCurrentUser();
    void refreshGamePlayInfo(Activity activity);
    boolean bestroIsLock(String targetUserId);
    void sendMaskFailedMsg(String targetUserId, SynFailureBean synFailureBean);
    void onMaskBack(Fragment fragment, GameInviteBean gameInviteBean);
    void setNewSessionConnection(String targetUserId, MaskSession sessionConnection);
    int getIconRedPointCount();
    /**
     * Both count-down updates take the text already formatted as a String; the delayed one adds an
     * online count.
     */
    void updateCountDownTime(CommonNavigateBar mNavBar, String countTime);
    void updateDelayOpenCountDownTime(CommonNavigateBar navBar, String countDownTime, int onlineCount);
    void initNavigatorBar(EasyViewHolder maskInfoViewHolder, Fragment mFragment);

    void setMaskRightOnClickListener(EasyViewHolder viewById, View.OnClickListener onClickListener);
    void setChatMediaMenu(Fragment fragment, String targetUserId);
    void refreshMaskPlayType(EasyViewHolder holder);
    GameBean getGameBean(String conversationId);
    void processMaskSYNMessage(ImMessage imMessage, Conversation mConversation);
    /**
     * Returns a MaskSession for a target user, the same type that setNewSessionConnection accepts
     * with a target user id.
     */
    MaskSession getSessionConnection(String targetUserId);
    GameInviteBean getGameInviteBean(String targetUserId);
    /**
     * This and sendJsonMsg take String-keyed maps of Object values alongside the content.
     */
    void sendTextExtrasMessage(String targetUserId, String longTextFirstPoint, Map<String, Object> extras);
    void processMaskQuestionMessage(ImMessage imMessage, Conversation mConversation);
    void sendJsonMsg(String contentType, String targetUserId, String json, Map<String, Object> paramsMap);
    /**
     * The only send method here that returns a ChatMessage; it takes an int as its first argument.
     */
    ChatMessage sendMaskFingerMessage(int toMessage, String targetUserId);
    void sendMaskPlaySelectMsg(String targetUserId, ScenarioInfo scenarioBean);
    void sendTextMessage(String targetUserId, String content);
    void addLocalTextMsg(String targetUserId, String content, boolean needDelete);
    void onClickQuestionItem(String targetUserId);
    boolean checkLastestSynMsg(String targetUserId);
    /**
     * Fragment form of setMaskTime; IChatMaskService has a FragmentManager form with the same long
     * deadline.
     */
    void setMaskTime(Fragment fragment, long deadline);
    /**
     * Activity overload of resetMaskedMatch, alongside the Fragment one above.
     */
    void resetMaskedMatch(Activity activity);
}
