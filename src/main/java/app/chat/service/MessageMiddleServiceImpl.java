/*
 * Implements the messaging middle-layer service that other modules call through the router. Most
 * methods forward to a ChatService looked up on each call, and do nothing or return false when
 * that lookup returns null. The other methods read shared state holders such as VideoChatState,
 * the IM caches, MessagePrefs, and the audio and voice singletons. Push handlers read fields from
 * a PushMsg's extras and then change threads with RxUtils2 or LightExecutor: event posts and admin
 * hangups run on the main thread, and deletion of a session that has no local conversation runs on
 * an IO thread.
 */
package app.chat.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.chat.ImCache;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import audio.AudioServiceHolder;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.chatroom.levitate.ChatRoomLevitate;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.component.chat.api.RelieveRequests;
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo;
import cn.syvefen.android.component.chat.dialog.RelieveMyOrderDialog;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.helper.VideoChatState;
import cn.syvefen.android.component.chat.relieve.RelieveImHelper;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.event.ImPushEvent;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/message/middleService")
public class MessageMiddleServiceImpl implements MsgService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showVoiceCallIcon(Activity activity, String mToId, String customHeadIconUrl) {

    }

    @Override
    public void setVoiceCallIconCanShow(boolean b) {

    }

    @Override
    public void sendIconRedPointMapMsg() {
        // ChatService is looked up on each call rather than cached, so a missing service makes the
        // call a no-op; the other forwarding methods follow the same null-guarded pattern.
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.sendIconRedPointMapMsg();
        }
    }

    @Override
    public boolean isVideoChatAlive() {
        // This reports whether the video chat float is showing, not whether a call is connected;
        // isVideoAlive returns the same flag, and isVideoChatting reads connected.
        return VideoChatState.getInstance().floatShowing;
    }

    @Override
    public void handleGameTransMsg(ImMessage message) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.handleGameTransMsg(message);
        }
    }

    @Override
    public void sendSoulMatchMsg(String s, String targetUser) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.sendSoulMatchMsg(s, targetUser);
        }
    }

    @Override
    public void handleInsertMessagePrompt(PushMsg pushMsg, int onInsertMsgId) {

    }

    @Override
    public boolean isConversationActivityTop() {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        // When no ChatService is found, callers get false, the same answer as a conversation that
        // is not on top.
        if (chatService == null) {
            return false;
        }
        return chatService.isConversationActivityTop();
    }

    @Override
    public void processMediaMsg(String s, ChatMessage chatMessage, String s2) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.processMediaMsg(s, chatMessage, s2);
        }
    }

    @Override
    public void processSoundMsg(ImMessage imMessage) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.processSoundMsg(imMessage);
        }
    }

    @Override
    public boolean isConversationState(String id) {
        // The answer comes from ConcernAlertUtils.isSelfConcerned for the id, which is a different
        // check from isConcernedUser below.
        return ConcernAlertUtils.isSelfConcerned(id);
    }

    @Override
    @Subscribe
    public boolean isInChatRoom() {
        IAudioService service = AudioServiceHolder.getAudioService();
        // All three conditions must hold: the service exists, it is running, and the chat room
        // holds it. A stopped service, or one held by another holder type, yields false.
        if (service != null && service.isRunning() && service.getHolderType() ==  HolderType.ChatRoom) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isLockedMessageByMsgId(String msgId) {
        // True only when msgId appears in the recent list read from MessagePrefs on this call.
        return MessagePrefs.getRecentList().contains(msgId);
    }

    @Override
    public boolean isShowChatRoomFloat() {
        // The chat-room provider must be registered on the first levitate window, and that window
        // must be showing; a visible window without that provider yields false.
        ChatRoomLevitate levitate = LevitateWindow.getFirstInstance().getProvider(ChatRoomLevitate.class);
        return levitate != null && LevitateWindow.getFirstInstance().isShowing();
    }

    @Override
    public boolean isGroupPushFlag(String s) {
        return ChatMsgHelper.getInstance().isTopped(s);
    }

    @Override
    public String getGroupNameByGroupId(String mFromId) {
        // Names are tried in the order preGroupName, groupRemark, groupName, and each is skipped
        // when empty. defaultGroupName is returned as it is, even when empty. A group missing from
        // the cache gives null. Example: with preGroupName empty and groupRemark "Team", the
        // result is "Team".
        ImGroupBean imGroupBean = ImCache.getGroupCache().get(mFromId);
        if (imGroupBean != null) {
            if (!TextUtils.isEmpty(imGroupBean.preGroupName)) {
                return imGroupBean.preGroupName;
            } else if (!TextUtils.isEmpty(imGroupBean.groupRemark)) {
                return imGroupBean.groupRemark;
            } else if (!TextUtils.isEmpty(imGroupBean.groupName)) {
                return imGroupBean.groupName;
            } else {
                return imGroupBean.defaultGroupName;
            }

        }
        return null;
    }

    @Override
    public String getImUserAliasByFromId(String mFromId) {
        // The cast assumes the user cache holds an ImUserBean for this key. An empty alias falls
        // back to signature, and a user missing from the cache gives null.
        ImUserBean imUserBean = (ImUserBean) ImCache.getUserCache().get(mFromId);
        if (imUserBean != null) {
            return StringUtils.isEmpty(imUserBean.alias) ? imUserBean.signature : imUserBean.alias;
        }
        return null;
    }

    @Override
    public int getVideoChatCurChatMode() {
        // The raw state int from VideoChatState is returned without mapping.
        return VideoChatState.getInstance().state;
    }

    @Override
    public boolean isVideoAlive() {
        return VideoChatState.getInstance().floatShowing;
    }

    @Override
    public boolean isVideoChatting() {
        return VideoChatState.getInstance().connected;
    }

    @Override
    public void handleDeleteSessionMsg(PushMsg pushMsg) {
        // Only the "from" extra is used; if it is missing or empty, handling ends and nothing is
        // deleted.
        String extFrom = pushMsg.getExt("from");
        if (StringUtils.isEmpty(extFrom)) {
            return;
        }
        // When a local conversation exists, it is deleted by user id, the deletion event is posted
        // on the main thread, and the user component is asked to refresh the list entry for the
        // encrypted id.
        if (IMManager.getInstance().getChatManager().getConversationByTo(extFrom) != null) {
            IMManager.getInstance().getChatManager().deleteConversationByUserId(extFrom);
            RxUtils2.runOnMain(MessageMiddleServiceImpl::postDeleteSessionEvent);

            try {
                // Exceptions from encryption or from the service call are printed and swallowed,
                // so the conversation deletion that already happened stands.
                String encryptedId = UserSession.encryptUserIdValue(extFrom);
               SoulRouter.instance().service(IUserComponentService.class)
                        .updateConversationList(Collections.singletonList(encryptedId), false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // No local conversation: remove the session by its id on a background thread
            RxUtils2.runOnIo(result -> removeSessionById(extFrom,result));
        }
    }

    @Override
    public void handleIdentityVerify(PushMsg pushMsg) {
        // The extra is read before the thread switch so the lambda captures its value. "1" leads
        // to Verify_SUC; any other value, including null, leads to Verify_Fail.
        String idStatus = pushMsg.getExt("idenState");
        RxUtils2.runOnMain(result -> postVerifyResult(idStatus,result));
    }


    @Override
    public void checkWarnSensitive(ImMessage imMessage, String s) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.checkWarnSensitive(imMessage, s);
        }
    }

    @Override
    public void handleAudioMatchGift(PelmeVelMsg pelmeVelMsg) {
    }

    @Override
    public void handleRelieveAdminImMsg(PushMsg relieveAdminImMsg) {
        // Admin hangup handling is posted to the main thread.
        LightExecutor.runBodyOnMain(() -> handleRelieveAdminPush(relieveAdminImMsg));
    }

    @Override
    public void handleRelieveTransMsg(ImMessage relieveTransMsg, String fromId) {
        RelieveImHelper.handleRelieveIm(relieveTransMsg, fromId);
    }

    @Override
    public void showRelieveMyOrderDialog(FragmentManager fragmentManager, String source) {
        // The query uses the current user's id and an empty second argument. The dialog appears
        // only if onNext delivers a result, so a failed request shows nothing. fragmentManager is
        // used later, inside the callback, so it must still be usable then.
        RelieveRequests.queryHouseUserInfo(UserSession.getCurrentUserIdEcpt(), "", new SimpleHttpCallback<RelieveHouseUserInfo>() {
            @Override
            public void onNext(RelieveHouseUserInfo houseOrderInfo) {
                RelieveMyOrderDialog.Companion.newInstance(houseOrderInfo, source, false)
                        .show(fragmentManager, "");
            }
        });
    }

    @Override
    public void voiceSystemPause() {
        // Pause and resume act on the shared VoicePlayer.
        VoicePlayer.getInstance().pausePlayback();
    }

    @Override
    public boolean voiceSystemStart() {
        // The result is whatever resumePlayback reports.
        return VoicePlayer.getInstance().resumePlayback();
    }

    @Override
    public boolean isChatTipsGuide(ImMessage imMessage) {
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        if (chatService != null) {
            return chatService.isChatTipsGuide(imMessage);
        }
        return false;
    }

    @Override
    public boolean getIsSilent() {
        // Either condition is enough: media is being selected, or the chat-room float is showing.
        return FileSizeUtils.mediaSelected || isShowChatRoomFloat();
    }

    @Override
    public String getRoomMoodConfigUrl() {
        // Always returns an empty string, whatever the caller's state.
        return "";
    }

    @Override
    public boolean isConcernedUser(String userIdEcpt) {
        // This uses isConcerned, unlike isConversationState above, which uses isSelfConcerned.
        return ConcernAlertUtils.isConcerned(userIdEcpt);
    }

    // Notifies listeners that a session was deleted (event code 206)
    private static void postDeleteSessionEvent(Boolean result) throws Exception {
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * The session id is derived from the user id, so a session can be removed without a
     * conversation found by recipient. The Boolean that RxUtils2 passes in is ignored.
     */
    private static void removeSessionById(String userIdEcpt, Boolean result) throws Exception {
        ChatManager.getInstance().deleteConversationBySessionId(ChatMessage.createSessionId(userIdEcpt));
    }

    /**
     * The result parameter only matches RxUtils2's callback shape and is not read.
     */
    private static void postVerifyResult(String idStatus, Boolean result) throws Exception {
        if ("1".equals(idStatus)) {
            EventBusHelper.post(new ImPushEvent("Verify_SUC"));
        } else {
            EventBusHelper.post(new ImPushEvent("Verify_Fail"));
        }
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Unit-returning body that
     * runBodyOnMain takes.
     */
    private static Unit handleRelieveAdminPush(PushMsg relieveAdminImMsg) {
        RelieveImHelper.handleAdminHangup(relieveAdminImMsg);
        return Unit.INSTANCE;
    }


}
