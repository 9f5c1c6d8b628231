/*
 * Sends one video message for a conversation and drives its status through upload and server
 * validation. sendVideo either builds a new message or sets an existing one back to status 1 for
 * resend. It then shows the message in the fragment's conversation and starts an upload that
 * reports progress to the row's upload callback. onVideoUploadResult stores the returned URL and,
 * when the sender is the current user, calls validateVideoMsg. Failures at either stage set status
 * 5, and success after validation sets status 4; each outcome is pushed to ChatManager and the
 * conversation view. Logout and switch-user listeners registered in the constructor stay active
 * until releaseListeners runs on one of the terminal paths.
 */
package cn.syvefen.android.component.chat.utils;

import android.os.Build;
import android.os.Environment;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.chat.bean.PreCheckData;
import cn.syvefen.android.component.chat.bean.ValidateMsgBean;
import cn.syvefen.android.component.chat.api.ChatRequestHelper;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.ChatAnalytics;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.chat.db2.MsgDbHandler;
import app.context.AppHolder;
import app.profile.UserSession;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class VideoMsgSender {
    private final ConversationFragment fragment;
    private final String conversationId;
    private int retryCount = 0;
    private int uploadRetryCount = 0;
    private Callback switchUserCallback;
    private LogoutListener logoutListener;
    private int progressCount = 0;
    private List<String> pendingFilePaths = new ArrayList<>();
    private List<String> pendingMsgIds = new ArrayList<>();
    private List<UploadToken.Token> uploadTokens = new ArrayList<>();
    private MsgDbHandler messageStore;
    private final long createTime = System.currentTimeMillis();

    /**
     * The fragment is cast to ConversationFragment, so passing any other BaseConversationFragment
     * subclass throws ClassCastException. Listeners are registered before messageStore is set.
     * They stay registered until an upload failure, a validation outcome or a logout/switch
     * callback calls releaseListeners.
     */
    public VideoMsgSender(BaseConversationFragment fragment, String conversationId) {
        this.fragment = (ConversationFragment) fragment;
        this.conversationId = conversationId;
        registerListeners();
        messageStore = ChatDbManager.getInstance().getMsgDao();
    }

    /**
     * Called from the switch-user callback; the dialog dismissal and the release happen later on
     * the main thread through dismissLoadingAsync.
     */
    private void onSwitchUserFailed() {
        dismissLoadingAsync();
        SLogHolder.logger.w("Chat-Log", "切换账号，图片发送失败");
    }

    /**
     * Same as onSwitchUserFailed, but triggered by logout.
     */
    private void onLogoutFailed() {
        dismissLoadingAsync();
        SLogHolder.logger.w("Chat-Log", "退出登录，图片发送失败");
    }

    /**
     * Upload callback. On failure the message is marked status 5 and ChatManager is told the send
     * failed. The row and menu are then refreshed, a network warning and an analytics entry are
     * written, and listeners are released before returning.
     */
    private void onVideoUploadResult(ImMessage imVideoMsg, String path, boolean success, String data, String message) {
        if (!success) {
            ToastUtils.showText(message);
            imVideoMsg.setMsgStatus(5);
            ChatManager.getInstance().notifySendStatusAsync(false, imVideoMsg, "视频上传失败");
            fragment.getConversation().updateMessage(imVideoMsg);
            fragment.refreshMenuStatus();
            SWarner.warnForNet(10001, 100604003, "私聊发送视频上传文件失败 filePath：" + path + " ，msg： " + message);
            ChatAnalytics.logEvent("视频发送失败：文件上传失败" + conversationId + "===" + path + "===" + message);
            releaseListeners();
            return;
        }
        VideoMsg videoMsg = (VideoMsg) imVideoMsg.getChatMessage().getMsgContent();
        if (videoMsg == null) {
            return;
        }
        // On success the upload result data becomes the video URL that validateVideoMsg sends to
        // the server.
        videoMsg.url = data;
        // Validation runs only while the message's sender still equals the logged-in user.
        // Otherwise the message is failed locally with status 5 and validation is skipped.
        if (imVideoMsg.from.equals(UserSession.getCurrentUserId())) {
            validateVideoMsg(imVideoMsg, videoMsg);
            ChatAnalytics.logEvent("视频发送：文件上传成功" + conversationId + "===" + data);
        } else {
            imVideoMsg.setMsgStatus(5);
            fragment.getConversation().updateMessage(imVideoMsg);
            ChatManager.getInstance().notifySendStatusAsync(false, imVideoMsg, "用户检验失败");
            ChatAnalytics.logEvent("视频发送失败：用户检验失败" + imVideoMsg.from + "===" + UserSession.getCurrentUserId() + "===" + data);
        }
    }

    /**
     * Progress goes to the UploadCallBack registered in AbsChatDualItem.uploadCallbacks under this
     * message id. With no registered callback the value is dropped.
     */
    private static void updateUploadProgress(ImMessage imVideoMsg, float progress) {
        Map<String, UploadCallBack> map = AbsChatDualItem.uploadCallbacks;
        if (map.get(imVideoMsg.getMsgId()) != null) {
            map.get(imVideoMsg.getMsgId()).onProgress(progress);
        }
    }

    /**
     * Returns Unit so it fits the body type LightExecutor.runBodyOnMain expects. It dismisses the
     * shared loading dialog and then releases listeners.
     */
    private Unit dismissLoadingAndRelease() {
        LoadingDialog.getInstance().dismiss();
        releaseListeners();
        return null;
    }

    /**
     * Listener objects are created once and kept in fields, so unregisterListeners can remove the
     * same instances. If the router provides no login service, nothing is registered.
     */
    private void registerListeners() {
        ILoginService service = SoulRouter.instance().service(ILoginService.class);
        if (switchUserCallback == null) {
            switchUserCallback = () -> onSwitchUserFailed();
        }
        if (logoutListener == null) {
            logoutListener = () -> onLogoutFailed();
        }
        if (service != null) {
            service.registerLogoutListener(logoutListener);
            service.registerSwitchUserListener(switchUserCallback);
        }
    }

    /**
     * Unregisters both listeners and drops the message store reference. A second call finds the
     * listener fields null and unregisters nothing more.
     */
    private void releaseListeners() {
        unregisterListeners();
        messageStore = null;
    }

    /**
     * Fields are nulled after unregistering, so each listener is removed at most once.
     */
    private void unregisterListeners() {
        ILoginService service = SoulRouter.instance().service(ILoginService.class);
        if (service != null) {
            if (logoutListener != null) {
                service.unRegisterLogoutListener(logoutListener);
                logoutListener = null;
            }
            if (switchUserCallback != null) {
                service.unRegisterSwitchListener(switchUserCallback);
                switchUserCallback = null;
            }
        }
    }

    private void dismissLoadingAsync() {
        LightExecutor.runBodyOnMain(() -> dismissLoadingAndRelease());
    }

    /**
     * Posts the receiver's encrypted id and a ValidateMsgBean to the server; the bean carries
     * msgId, the uploaded URL, and height and width as strings. onError fails the message with
     * status 5. onNext marks status 4 only when PreCheckHandler.handlePreCheck returns true;
     * otherwise it leaves the message and the listeners as they are.
     */
    public void validateVideoMsg(ImMessage imVideoMsg, VideoMsg videoMsg) {
        ChatRequestHelper.sendValidateMsg(UserSession.encryptUserIdValue(imVideoMsg.to),
                new ValidateMsgBean(imVideoMsg.msgId, videoMsg.url, videoMsg.height + "", videoMsg.width + "", ""),
                "", 3, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onError(int code, String msg) {
                        imVideoMsg.setMsgStatus(5);
                        ChatManager.getInstance().notifySendStatusAsync(false, imVideoMsg, "视频发送失败");
                        fragment.conversation.updateMessage(imVideoMsg);
                        fragment.refreshMenuStatus();
                        releaseListeners();
                    }

                    @Override
                    public void onNext(PreCheckData preCheckData) {
                        if (PreCheckHandler.handlePreCheck(preCheckData)) {
                            imVideoMsg.setMsgStatus(4);
                            ChatManager.getInstance().notifySendStatusAsync(true, imVideoMsg, "");
                            fragment.getConversation().updateMessage(imVideoMsg);
                            fragment.refreshMenuStatus();
                            releaseListeners();
                        }
                    }
                });
    }

    /**
     * With imVideoMsg null, a new chat message of type 4 is built from the file's width and height
     * (wh_q[0], wh_q[1]). It is flagged snap-chat 1 when isImagePrivate is true and added to the
     * conversation. A non-null message is a resend and goes back to status 1.
     */
    public void sendVideo(String outputPath, boolean isImagePrivate, boolean isReservoir, ImMessage imVideoMsg) {
        if (imVideoMsg == null) {
            ChatMessage chatMessage = ChatMessage.create(conversationId);
            int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), outputPath);
            VideoMsg videoMsg = new VideoMsg("", outputPath, wh_q[0], wh_q[1]);
            chatMessage.setMsgContent(videoMsg);
            chatMessage.setMsgType(4);
            chatMessage.setSnapChat(isImagePrivate ? 1 : 0);
            imVideoMsg = ImMessage.createChatSendMsg(chatMessage, conversationId);
            fragment.getConversation().addMessage(imVideoMsg);
            ChatAnalytics.logEvent("新发视频：" + conversationId + "===" + outputPath + "==" + isImagePrivate);
        } else {
            imVideoMsg.setMsgStatus(1);
            ChatAnalytics.logEvent("重发视频：" + conversationId + "===" + outputPath + "==" + isImagePrivate);
        }
        fragment.refreshMenuStatus();
        // The media path built for an .mp4 extension is the remote key passed to the upload.
        String cosKey = PathUtil.getMediaPath(UriFileUtils.getFileExtension(".mp4"));
        String mediaPath = cosKey;
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= 29) {
            MediaStoreHelper.insertScopedVideo(
                    AppHolder.getContext(),
                    System.currentTimeMillis() + ".mp4",
                    0L,
                    Environment.DIRECTORY_DCIM + "/Video").toString();
        }
        // Content is rebuilt with an empty URL for both new and resent messages, so the stored URL
        // stays empty until onVideoUploadResult fills it.
        int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), outputPath);
        imVideoMsg.getChatMessage().setMsgContent(new VideoMsg("", outputPath, wh_q[0], wh_q[1]));
        fragment.getConversation().updateMessage(imVideoMsg);
        // imVideoMsg may be reassigned above, so the lambdas capture this effectively final copy.
        ImMessage capturedMessage = imVideoMsg;
        String mContentType = Media.VIDEO.name();
        // Upload arguments are the tag "chatNew", the remote key, the local file, content type
        // VIDEO and the encrypted conversation id. The result callback goes to onVideoUploadResult
        // and progress goes to updateUploadProgress.
        QiNiuHelper.uploadFileWithProgress("chatNew",
                mediaPath,
                outputPath,
                mContentType,
                UserSession.encryptUserIdValue(conversationId),
                (success, url, errorMsg) -> onVideoUploadResult(capturedMessage, outputPath, success, url, errorMsg),
                progress -> updateUploadProgress(capturedMessage, progress));
    }
}
