/*
 * Builds and sends the receptionist chat's outgoing messages for one conversation and keeps the
 * hosting fragment's message list in step. Text goes through a sensitive-content check, which
 * calls back into this class to dispatch, save a record, mark as sent or remember the last input.
 * Text that looks like a URL is instead shown only locally, as a link card. A voice message is
 * added to the list first; its file is then uploaded, and the message is dispatched once the
 * upload returns a URL. Typing-state commands also go out from here, gated by the shared
 * sendState.
 */
package cn.syvefen.android.component.chat.anotherworld;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.chat3.TabState;
import app.chat.db.ImChatDatabaseProvider;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.sound.NoticeSoundPlayer;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chat.event.SingleRefreshChatEvent;
import cn.syvefen.android.chat.utils.ChatRoundCache;
import cn.syvefen.android.chat.utils.MsgEventReporter;
import cn.syvefen.android.chat.utils.PattenUtils;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.component.chat.helper.ChatAnalytics;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.utils.MessageSendChecker;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib_input.view.IMediaKeyBoard;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.quadavan.android.starringpower.InfoGather;
import cn.quadavan.android.starringpower.StarringPowerful;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import formatter.GroupMessageFormatter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import io.reactivex.schedulers.Schedulers;

import app.util2.ToastUtils;

@ClassExposed
public class ChatMessageSender {
    /**
     * Shared by every instance: it is -1 until the first system message goes out, then 0. Because
     * it starts at -1, a stop-typing (23) command is dropped until some system message has been
     * sent in this process.
     */
    public static int sendState = -1;
    private final ReceptionistChatFragment fragment;
    private final String conversationId;
    /**
     * The last text handed back by the sensitive check through setLastInput; it is passed into the
     * next check as the previous input.
     */
    private String lastInput = "";

    public ChatMessageSender(ReceptionistChatFragment fragment, String conversationId) {
        this.fragment = fragment;
        this.conversationId = conversationId;
    }

    /**
     * Marks a message as delivered (status 3, acked) without going through the IM send. It adds
     * the message to the conversation, plays the send sound and posts a TabState event. A null
     * message is ignored.
     */
    private void onMessageSent(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        imMessage.setMsgStatus(3);
        imMessage.setIsAck(1);
        fragment.getConversation().addLocalMessage(imMessage);
        NoticeSoundPlayer.getInstance().playSendMsgSound();
        fragment.updateMessageInListAsync();
        EventBusHelper.post(new TabState());
    }

    /**
     * Stores a ChatUser row for the message on an IO thread. This happens only when the current
     * user is a star account and the message has a recipient. The follow flags and signature are
     * read from userBean, so it must be non-null in that case.
     */
    @SuppressLint("CheckResult")
    private void saveChatRecord(ImMessage imMessage, ImUserBean userBean) {
        Observable.just(imMessage).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ImMessage>() {
                    @Override
                    public void accept(ImMessage imMessage) throws Exception {
                        if (UserSession.isStar()) {
                            ChatUser chatUser = new ChatUser();
                            chatUser.msgType = imMessage.getMsgType();
                            chatUser.toUserId = imMessage.getTo();
                            chatUser.follow = userBean.follow;
                            chatUser.followed = userBean.followed;
                            chatUser.signature = userBean.signature;
                            chatUser.msgStatus = imMessage.getMsgStatus();
                            chatUser.serverTime = imMessage.serverTime;
                            if (chatUser.toUserId != null) {
                                ImChatDatabaseProvider.getInstance().getDatabase().chatUserDao().insert(chatUser);
                            }
                        }
                    }
                });

    }

    /**
     * These four Unit-returning wrappers adapt this class's methods to the Kotlin function types
     * that the sensitive check takes as callbacks.
     */
    private Unit sendMessageCallback(ImMessage imMessage) {
        dispatchLocally(imMessage);
        return Unit.INSTANCE;
    }

    private Unit saveRecordCallback(ImMessage imMessage, ImUserBean user) {
        saveChatRecord(imMessage, user);
        return Unit.INSTANCE;
    }

    private Unit markSentCallback(ImMessage imMessage) {
        onMessageSent(imMessage);
        return Unit.INSTANCE;
    }

    private Unit setLastInput(String content) {
        lastInput = content;
        return Unit.INSTANCE;
    }


    /**
     * Handles the upload result for a voice message. On failure the message is set to status 5,
     * saved and redrawn, a toast shows the error and a net warning is logged. On success the URL
     * is written into the AudioMsg. A message from the current user is then dispatched; one from
     * anyone else is set to status 5 instead.
     */
    private void onAudioUploaded(ImMessage imMessage, String filePath, boolean success, String url, String msg) {
        if (!success) {
            ToastUtils.showText(msg);
            imMessage.setMsgStatus(5);
            fragment.getConversation().updateMessage(imMessage);
            fragment.updateMessageInListAsync();

            SWarner.warnForNet(10001, 100604001, "私聊发送语音上传文件失败 filePath：" + filePath + " ，msg： " + msg);
            return;
        }
        // The cast assumes the content is an AudioMsg, as sendAudioMessage builds it.
        AudioMsg msgContent = (AudioMsg) imMessage.getChatMessage().getMsgContent();
        if (msgContent == null) {
            return;
        }
        msgContent.url = url;

        // Any exception from the InfoGather call is printed and ignored, so the send still goes
        // ahead.
        try {
            InfoGather.g(getClass().getName(), Thread.currentThread().getStackTrace()[1].getMethodName(),
                    String.class, Integer.class, ImMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imMessage.from.equals(UserSession.getCurrentUserId())) {
            dispatchLocally(imMessage);
            Map<String, Object> map = new HashMap<>();
            RingAnalyticsV2.getInstance().onEvent("clk", "ysjhx_sound_recording", map);
        } else {
            imMessage.setMsgStatus(5);
            fragment.getConversation().updateMessage(imMessage);
        }
    }

    /**
     * Reports the message, then sends it with isSave true so it goes through the IM chat manager.
     */
    private void dispatchLocally(ImMessage imMessage) {
        MsgEventReporter.reportMessage(imMessage);
        sendMessage(imMessage, true);
    }


    /**
     * Uploads in two steps: fetch an upload token for the file, then upload with it, with
     * netCallback receiving the result. A token error calls netCallback with success false, a null
     * URL and a fixed message. Callers therefore handle both kinds of failure through one path.
     */
    public void uploadMedia(String toUserId, final String filePath, String fileType, final QiNiuHelper.NetCallback netCallback) {
        UploadApiService.getNewUploadToken("chatNew", filePath, fileType, toUserId, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, filePath, netCallback);
            }

            @Override
            public void onError(int errorCode, String message) {
                netCallback.onCallback(false, null, "上传失败，请检查网络后再试");

            }
        });
    }

    /**
     * Sends type 22 (typing) or 23 (stopped typing) as a command message; see sendState for when
     * 23 is dropped. Any message that gets past that check sets sendState to 0. A bubble text,
     * when one is set, is attached as the bubble trans extra.
     */
    public void sendSystemMessage(int type) {
        // 停止输入(23)只在已发送过状态消息后才发送
        if (23 == type && sendState != 0) {
            return;
        }
        sendState = 0;
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(type);
        String bubble = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubble)) {
            chatMessage.putTransExt("bubble", bubble);
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        IMManager.getInstance().getChatManager().sendCmdMessage(imMessage, false);
    }

    /**
     * A type 1 (text) message with null content is dropped, and one that is blank after trimming
     * shows an empty-message toast instead. With isSave true the message gets round info and goes
     * to the IM chat manager. With isSave false it is not sent; only the conversation's
     * last-message time and preview are updated. Either way the list redraws and the message is
     * added to the round cache. Example: the text "   " trims to empty and is never sent.
     */
    public void sendMessage(ImMessage imMessage, boolean isSave) {
        if (imMessage.getChatMessage().getMsgType() == 1) {
            TextMsg msgContent = (TextMsg) imMessage.getChatMessage().getMsgContent();
            if (msgContent == null) {
                return;
            }
            if (TextUtils.isEmpty(msgContent.text.trim())) {
                fragment.showEmptyMessageToast();
                return;
            }
        }
        if (isSave) {
            BuzzHelper.INSTANCE.attachRoundInfo(imMessage, fragment.getConversation());
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
        } else {
            if (fragment.getConversation() != null) {
                fragment.getConversation().setLastMessageInfo(imMessage.getLocalTime(), GroupMessageFormatter.format(imMessage));
            }
            ChatAnalytics.logEvent("发送消息：" + conversationId + "=== 业务自定义不发消息");
        }
        fragment.updateMessageInListAsync();
        ChatRoundCache.addMessage(imMessage, fragment.getConversation());
    }


    /**
     * Entry point for typed text. Empty content or a missing conversation id returns silently.
     * userBean must be non-null, since its follow flags are read for the trans extras.
     */
    public void sendTextMessage(String content, IMediaKeyBoard mediaKeyBoard, final ImUserBean userBean) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(conversationId)) {
            return;
        }
        // Example: a 501-character text is rejected here with a toast, while exactly 500
        // characters passes.
        if (content.length() > 500) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }

        // URL text becomes a type 35 JSON message holding a web-link model. It is added to the
        // local conversation and refreshed in the list, but it never reaches the IM send path or
        // the sensitive check.
        if (PattenUtils.isUrl(content)) {
            WebLinkModel webLinkModel = new WebLinkModel();
            webLinkModel.setExternalLink(content);

            String linkJson = GsonTool.entityToJson(webLinkModel);
            JsonMsg msgJson = new JsonMsg("webLink", linkJson);

            //需要展示网页链接样式，通过自定义消息实现
            final ChatMessage chatMessage = ChatMessage.create(conversationId);
            chatMessage.setMsgType(35);
            chatMessage.setMsgContent(msgJson);
            chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
            ImMessage localMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            fragment.getConversation().addLocalMessage(localMessage);
            fragment.updateMessageInListAsync();
            EventBusHelper.post(new SingleRefreshChatEvent(localMessage.msgId));

            return;
        }

        final ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(content));
        final String bubble = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubble)) {
            chatMessage.putTransExt("bubble", bubble);
        }
        final ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);

        // Follow state is sent as the strings "1" or "0", along with the current user's signature
        // under the name key.
        String follow = userBean.follow ? "1" : "0";
        String followed = (!userBean.followed) ? "0" : "1";
        String name =  UserSession.getCurrentUser().signature;
        chatMessage.putTransExt("follow", follow);
        chatMessage.putTransExt("followed", followed);
        chatMessage.putTransExt("name", name);

        // The checker decides the outcome and reports back through these callbacks, in order:
        // dispatch, record save, local mark as sent, and the input to remember.
        MessageSendChecker.sendTextWithSensitiveCheck(
                fragment.getActivity(), lastInput, content, conversationId, mediaKeyBoard, userBean, imMessage,
                imMsg -> sendMessageCallback(imMsg),
                (imMsg, user) -> saveRecordCallback(imMsg, user),
                imMsg -> markSentCallback(imMsg),
                last -> setLastInput(last)
        );
    }


    /**
     * @param filePath 文件路径
     * @param duration 声音时长
     * @param imMessage 语音消息
     */
    public void sendAudioMessage(final String filePath, final int duration, ImMessage imMessage) {
        // A null imMessage means a new recording. An AudioMsg with an empty URL is built and added
        // to the conversation, then tagged with a timestamp and a signature value computed from
        // the file bytes. The signature is empty when the file can't be read. A non-null message
        // is a resend: it is put back to status 1 and its file is uploaded again.
        if (imMessage == null) {
            ChatMessage chatMessage = ChatMessage.create(conversationId);
            AudioMsg audioMsg = new AudioMsg("", filePath, duration, "");
            chatMessage.setMsgContent(audioMsg);
            chatMessage.setMsgType(5);
            imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            String bubble = ChatMsgHelper.getInstance().getBubbleText();
            if (!TextUtils.isEmpty(bubble)) {
                chatMessage.putTransExt("bubble", bubble);
            }
            fragment.getConversation().addLocalMessage(imMessage);
            byte[] fileData = FileUtil.readFileBytes(filePath);
            long timestamp = System.currentTimeMillis();
            String signature = "";
            if (fileData != null) {
                signature = StarringPowerful.j(fileData, timestamp);
            }
            chatMessage.putTransExt("audioMsgTime", timestamp);
            chatMessage.putTransExt("audioFileSign", signature != null ? signature : "");
        } else {
            imMessage.setMsgStatus(1);
        }
        fragment.updateMessageInListAsync();
        // Copied into an effectively final local so the upload lambda can capture it.
        ImMessage finalImMessage = imMessage;
        // The recipient id is encrypted before it goes into the token request.
        uploadMedia(UserSession.encryptUserIdValue(conversationId), filePath, Media.AUDIO.name(), (isSuccess, audioUrl, errorMessage) -> {
            onAudioUploaded(finalImMessage, filePath, isSuccess, audioUrl, errorMessage);
        });
    }
}
