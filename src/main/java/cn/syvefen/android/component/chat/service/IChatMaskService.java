/*
 * Declares the operations a component service provides for masked chats. These cover binding and
 * loading views for a Fragment and its IChatViewState, showing dialogs through a DialogFragment or
 * FragmentManager, reading and saving room state, and managing a floating-window provider,
 * count-down and session objects. It also has hooks that inspect or process ImMessage objects and
 * Conversation instances. Callers hold only this interface, so they never depend on the
 * implementing class.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.IChatViewState;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskFloatInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.widget.BaseChatSingleItem;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.cynevel.android.component.IComponentService;

import com.syvefen.android.planet.bean.AnonChatResult;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface IChatMaskService extends IComponentService {
    void bindMaskView(Fragment fragment, IChatViewState chatViewState);
    void loadData(Fragment fragment, IChatViewState chatViewState);
    void getMaskTopicData(Fragment fragment, IChatViewState chatViewState);
    boolean isLevitateShow();
    BaseLevitateProvider getMaskLevitate();
    int getRoomState(String id);
    BaseChatSingleItem getRowItem(String type, ImUserBean userBean, ImMessage imMessage);
    MaskSession getSessionConnection();
    int getStatus();
    /**
     * clickFunc is a Kotlin Function2 receiving the topic bean and a Boolean, so a Java lambda for
     * it must return Unit.INSTANCE.
     */
    void showGameTopicDialog(Fragment fragment, DialogFragment dialogFragment, MaskTopicDataBean base,
                             Function2<MaskTopicDataBean, Boolean, Unit> clickFunc, ImUserBean userInfo);
    /**
     * isInviter is an int here and in updateType, while isActiveLeave is a boolean that
     * setActiveLeave can also set on its own.
     */
    void dealMaskedMatchExitDialog(DialogFragment dialogFragment, FragmentManager childFragmentManager, Conversation mConversation,
                                                          int isInviter, boolean isActiveLeave, String targetUserId, ImUserBean friend);
    void updateType(DialogFragment dialogFragment, int isInviter);
    /**
     * Takes a FragmentManager where IPrivateChatService.setMaskTime takes a Fragment, with the
     * same long deadline.
     */
    void setMaskTime(FragmentManager supportFragmentManager, long deadline);
    void closeMaskChatManager();
    void initConversationMask(Conversation mConversation, Bundle bundle, String targetUserId);
    void initMaskCountDownHelper(Conversation mConversation, Activity mContext, AnonChatResult anonChatResult, String targetUserId, int isInviter, CommonNavigateBar navBar);
    boolean isCurrentUser(String chatId);
    MaskFloatInfo getMaskFloatInfoFromMMKV();
    MaskTopicDataBean getMaskTopicDataBean();
    void handlePreSendMaskMessage(ImMessage imMessage);
    boolean isMaskFlag(Context context);
    void clearGreetingText();
    String getGreetingText();

    String getMaskedMatchTargetUserIdEcpt();
    void setClickFloat(BaseLevitateProvider float1, boolean isClicked);
    void updateFailedMsgSuccessAndClear();
    void setTargetUserLeaveTip(String string);
    void setActiveLeave(boolean isActiveLeave);
    boolean getMaskHasOpenState(String targetUserId);
    boolean isInMaskNew(String string);
    void registerMaskChat();
    void saveFailedMsgId(String id);
    /**
     * Receives the outgoing text with its Context and Conversation and answers with a boolean, so
     * the caller decides whether to go on sending.
     */
    boolean shouldInterceptSendMessage(Context mContext, Conversation mConversation, String content);
    void processMaskChatMessage(ImMessage imMessage, Conversation mConversation);
    /**
     * Batch counterpart of processMaskChatMessage, taking a list of ImMessage without a
     * Conversation.
     */
    void processMaskMessages(List<ImMessage> newMessages);
    boolean isDelayOpenMask(String targetUserId);
    void queryRecBistroTopics(String targetUserId, String EN_CHAT_BISTRO);
    boolean isMaskMatchLeave(ImMessage imMessage);
    MaskChatRoomState getMaskRoomState();
    void showMaskWindow(MaskFloatInfo maskFloatInfo, Activity activity);
    void releaseCountDown();
    void setUserRoleAvatar(int index, int secondRoleId, ArrayList<RoleData> roleList, String secondRoleImage);
    /**
     * Takes the same pair as setInMask: a target user id and the isMaskMatchNewOpen flag that the
     * getter below also returns.
     */
    void release(String targetUserId, boolean isMaskMatchNewOpen);
    boolean judgeResult(int i, int value);
    /**
     * Delivers MaskChatRoomState asynchronously through IHttpCallback, while getMaskRoomState
     * returns one at once and saveMaskRoomState stores one.
     */
    void queryRoomState(IHttpCallback<MaskChatRoomState> iHttpCallback);
    boolean isMaskMatchNewOpen();
    MaskFloatInfo getMaskFloatInfo();
    void setInMask(String targetUserId, boolean isMaskMatchNewOpen);
    void refreshWhenColdStart(BaseLevitateProvider levitateBinderByCode, MaskChatRoomState mMaskChatRoomState);
    void close();
    boolean isNewVersion(String appVersionName);
    boolean isChatGuessNew();
    void openConversation();
    ImUserBean getLevitateUser(BaseLevitateProvider levitateBinderByCode);
    void saveMaskRoomState(MaskChatRoomState body);
    /**
     * Takes the remaining time as a long, together with the chat result, topic bean and friend,
     * plus a Context.
     */
    void saveMaskInfoInToMmkv(Context mContext, AnonChatResult anonChatResult, String targetUserId, long mTimeRemain,
                              MaskTopicDataBean mDetailTopicBean, ImUserBean friend);
    /**
     * Takes an Intent and returns one, so callers use the returned value rather than assuming the
     * argument was changed.
     */
    Intent getConversationIntent(Intent intent);
    /**
     * Returns an IChatViewState built for the given fragment, of the same type that bindMaskView
     * and loadData accept.
     */
    IChatViewState createMaskChatViewStateB(Fragment fragment);
    String getGameUid();
}
