/*
 * Builds chat messages of many kinds and hands them to the IM layer: text, JSON cards, dice,
 * gifts, calls, shares, pokes and media. Each method fills a ChatMessage with a type number and
 * content and wraps it in an ImMessage. The message then mostly takes one of four routes: the chat
 * manager's sendMessage, one of its command-message sends, ServerMessageSender.sendToServer after
 * MSG_TYPE_KEY and MSG_TRANS_DATA trans extensions are set, or addLocalMessage on the conversation
 * alone. Static methods receive the target id as an argument. Most instance methods use the
 * conversation id and ConversationFragment given to the constructor, and many go through
 * dispatchMessage, which also notifies the fragment and ChatRoundCache. Text checked by
 * MessageSendChecker finishes in one of the private Unit-returning callbacks, and the static
 * onlineState decides whether sendOnlineState and sendTypedMessage send anything.
 */
package cn.syvefen.android.component.chat.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo;
import cn.syvefen.android.chat.bean.RecommendMomentBean;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chat.event.SingleRefreshChatEvent;
import cn.syvefen.android.chat.utils.ChatRoundCache;
import cn.syvefen.android.chat.utils.PattenUtils;
import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserCardInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserChatCardInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.AppVersionUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.bubble.api.bean.BubbleBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatRequestHelper;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.component.chat.helper.ChatAnalytics;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.helper.VideoChatState;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib_input.event.OnlineState;
import cn.syvefen.lib_input.view.IMediaKeyBoard;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.android.starringpower.InfoGather;
import cn.quadavan.android.starringpower.StarringPowerful;

import app.analytics4.PaoPaoTracker;
import app.context.AppHolder;
import app.chat.db.ImChatDatabaseProvider;
import app.eventbus.EventBusHelper;
import app.model3.BooleanHolder;
import app.model3.CameraMessage;
import app.model3.StringPairFlags;
import formatter.GroupMessageFormatter;
import chat.game.GameSessionManager;
import app.http.HttpCallback;
import app.im3.JsonUtils;
import app.chat2.MateResponse;
import app.bean2.StringPayload;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import io.reactivex.schedulers.Schedulers;
import app.sound.NoticeSoundPlayer;
import app.chat3.TabState;
import task.NamedTask;
import app.im.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.CollectionUtils;
import app.util2.ToastUtils;

@ClassExposed
public class ChatMessageSender {

    /**
     * Used by the instance methods for the current conversation, menu refresh, the empty-text tip
     * and onMessageSent; the static methods never touch it.
     */
    private final ConversationFragment fragment;
    private final String conversationId;
    /**
     * Draft handed back by MessageSendChecker through storeDraftText and passed back to the
     * checker on the next sendInputText call; starts empty.
     */
    private String draftText = "";
    /**
     * Together with lastPokeTime, remembers the last poke that was actually sent, so
     * sendPokeMessage can drop a repeat of the same type within one second.
     */
    private String lastPokeType = "";
    private long lastPokeTime = 0L;
    /**
     * Shared by every instance. Starts at -1, is set to each state sendOnlineState sends, and is
     * reset to 0 by every typed message that sendTypedMessage lets through; both methods read it
     * before deciding to send.
     */
    public static int onlineState = -1;

    /**
     * The fragment is cast without a check, so a BaseConversationFragment that is not a
     * ConversationFragment throws ClassCastException at construction.
     */
    public ChatMessageSender(BaseConversationFragment fragment, String conversationId) {
        this.fragment = (ConversationFragment) fragment;
        this.conversationId = conversationId;
    }

    /**
     * Records a mask sync failure in the local conversation only; nothing goes over the network.
     * An empty conversation id returns before any mask state is touched. A missing conversation
     * skips the insert, but the mask is still reset and removed and the refresh event is still
     * posted.
     */
    public static void sendMaskSynFailure(String conversationId, SynFailureBean synFailureBean) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        JsonMsg content = new JsonMsg("MASK_MATCH_SYN_FAILURE", GsonTool.entityToJson(synFailureBean));
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con != null) {
            con.addLocalMessage(imMessage);
        }
        // resetMask runs first, then removeMask receives the id of the failure message that was
        // just created.
        MaskChatUtils.resetMask();
        MaskChatUtils.removeMask(imMessage.msgId);
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Passes empty strings for bizType and shareOutContent, so businessType is never written and
     * shareOutContent is written as empty.
     */
    public static void sendShareLinkDefault(String title, String content, String imgUrl, String url,
                                            String conversationId, String manifest, String params, int linkType) {
        sendShareLink(title, content, imgUrl, url, conversationId, manifest, params, linkType, "", "");
    }

    /**
     * An empty url returns without building anything. The message is sent through the chat
     * manager, a refresh event is posted, and the match key of the recipient is reset with 0.
     */
    public static void sendShareLink(String title, String content, String imgUrl, String url,
                                     String conversationId, String manifest, String params, int linkType, String bizType, String shareOutContent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JsonMsg content1 = new JsonMsg("share_link");
        content1.putExt("thumb", imgUrl);
        content1.putExt("thumbImage", imgUrl);
        // A url under this prefix is stored under smpurl and any other url under url, so the
        // receiver sees exactly one of the two keys.
        if (url.startsWith("minigame://ul.partner.example/smp")) {
            content1.putExt("smpurl", url);
        } else {
            content1.putExt("url", url);
        }
        content1.putExt("title", title);
        content1.putExt("content", content);
        content1.putExt("manifest", manifest);
        content1.putExt("params", params);
        // linkType is written only when it equals 1; for 0 or any other value the key is left out.
        if (linkType == 1) {
            content1.putExt("linkType", linkType);
        }
        // businessType is added only for the single bizType literal compared here; every other
        // value, including empty, leaves it out.
        boolean isShowShareOtherApp = "SecretFriendsCircle".equals(bizType);
        if (isShowShareOtherApp) {
            content1.putExt("businessType", bizType);
        }
        content1.putExt("shareOutContent", shareOutContent);
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content1);
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new StringPayload());
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }


    /**
     * Logs the conversation, then sends a finger-game value with the isMasked trans flag set to 1.
     * The method returns the ChatMessage rather than the ImMessage built around it.
     */
    public static ChatMessage sendMaskFingerMessage(int num, String conversationId) {
        SLogHolder.logger.d("MaskChatLog", "sendMaskFingerMessage--->" + conversationId);
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(12);
        chatMessage.putTransExt("isMasked", 1);
        chatMessage.setMsgContent(new DiceFingerMsg(num));
        IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(chatMessage, conversationId));
        return chatMessage;
    }

    /**
     * Passes isSaveMessage as true, so SYN and SYN_ACK notices are sent unless MaskChatUtils
     * reports that the mask came from the user.
     */
    public static String sendMaskNotice(String conversationId, MaskSession session, String sessionType, String roundId) {
        return sendMaskNoticeMessage(conversationId, session, sessionType, roundId, true);
    }

    /**
     * Returns the id of the notice message, or an empty string when session is null. In that case
     * the content is assembled but nothing is sent or stored. Once session is present, sessionType
     * must be non-null, because equals is called on it directly.
     */
    public static String sendMaskNoticeMessage(String conversationId, MaskSession session, String sessionType, String roundId, boolean isSaveMessage) {
        JsonMsg content = new JsonMsg("mask_notice");
        content.putExtObj(session);
        content.putExt("roundId", roundId);
        content.putExt("session_type", sessionType);
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        if (session == null) {
            return "";
        }
        // These four notice kinds are only inserted into the local conversation and never sent. If
        // that conversation does not exist, the id is still returned although nothing was stored.
        if (sessionType.equals("MSG_MASK_ROLL_NOTICE")
                || sessionType.equals("MSG_MASK_ANSWER_NOTICE")
                || sessionType.equals("MSG_MASK_QUESION_TIP_NOTICE")
                || sessionType.equals("MSG_MASK_BISTRO_TIP_NOTICE")) {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            if (IMManager.getInstance().getChatManager().getConversationByTo(conversationId) != null) {
                IMManager.getInstance().getChatManager().getConversationByTo(conversationId).addLocalMessage(imMessage);
            }
            return imMessage.msgId;
        } else if (sessionType.equals("MSG_MASK_GUESS_NOTICE")) {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
            return imMessage.msgId;
        } else if (sessionType.equals("SYN")) {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            if (isSaveMessage && !MaskChatUtils.isMaskFromUser(conversationId)) {
                IMManager.getInstance().getChatManager().sendMessage(imMessage);
            } else {
                Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
                if (con != null) {
                    con.addLocalMessage(imMessage);
                }
            }
            return imMessage.msgId;
        } else if (sessionType.equals("SYN_ACK")) {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            if (isSaveMessage && !MaskChatUtils.isMaskFromUser(conversationId)) {
                IMManager.getInstance().getChatManager().sendMessage(imMessage);
            } else {
                Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
                if (con != null) {
                    con.addLocalMessage(imMessage);
                }
            }
            return imMessage.msgId;
        } else {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            imMessage.msgId = session.getSessionId() + sessionType;
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
            return imMessage.msgId;

        }
    }

    /**
     * Does nothing unless a mask session exists. The id becomes the session id plus "mask_topic".
     * isLocal true only stores the message, and skips even that when the conversation is missing;
     * isLocal false sends it through the chat manager.
     */
    public static void sendMaskTopic(String conversationId, MaskTopicDataBean topicDataBean, boolean isLocal) {
        if (MaskChatUtils.getMaskSession() == null) {
            return;
        }
        JsonMsg content = new JsonMsg("mask_topic", GsonTool.entityToJson(topicDataBean), "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        if (MaskChatUtils.getMaskSession() != null) {
            imMessage.msgId = MaskChatUtils.getMaskSession().getSessionId() + "mask_topic";
        }
        if (isLocal) {
            Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
            if (con != null) {
                con.addLocalMessage(imMessage);
            }
        } else {
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
        }
    }

    /**
     * Stored locally only and never sent. An empty conversation id returns early, and a missing
     * conversation skips the insert but still posts the refresh event.
     */
    public static void sendMaskRoleTask(String conversationId, RoleData roleData) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        JsonMsg content = new JsonMsg("mask_role_task", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        content.putExtObj(roleData);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con != null) {
            con.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Stored locally only. When a mask session with a non-empty session id exists, the id becomes
     * session id + mask id + "mask_play_select"; otherwise the generated id is kept.
     */
    public static void sendMaskPlaySelect(String conversationId, ScenarioInfo scenarioInfo) {
        JsonMsg content = new JsonMsg("mask_play_select", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        content.putExtObj(scenarioInfo);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        if (MaskChatUtils.getMaskSession() != null) {
            String sessionId = MaskChatUtils.getMaskSession().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                imMessage.msgId = sessionId + MaskChatUtils.getMaskId() + "mask_play_select";
            }
        }
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con != null) {
            con.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Unlike the other mask cards, this message is not stored at once. The conversation preview is
     * updated and listeners are notified immediately, and saveMaskQuestionMessage puts the message
     * into memory about 2000 ms later on the main thread.
     */
    public static void sendMaskQuestionSelect(String conversationId, BistroData bistroData) {
        JsonMsg content = new JsonMsg("mask_question_select", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        if (bistroData != null && bistroData.getRecBistroTopicList() != null && bistroData.getRecBistroTopicList().size() > 0) {
            SLogHolder.logger.d(GameSessionManager.getLogTag(), "我赢了，蒙面组装服务端返回的问题列表 " + conversationId);
        } else {
            // This branch also runs for null bistroData, so withDefaultTopics receives null in
            // that case; an empty topic list is treated the same way as a missing one.
            bistroData = BistroDataBuilder.withDefaultTopics(bistroData);
            SLogHolder.logger.d(GameSessionManager.getLogTag(), "我赢了，蒙面组装默认的问题列表 " + conversationId);
        }
        content.putExtObj(bistroData);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        // Id rule as in sendMaskPlaySelect, but without the check for an empty session id.
        if (MaskChatUtils.getMaskSession() != null) {
            imMessage.msgId = MaskChatUtils.getMaskSession().getSessionId() + MaskChatUtils.getMaskId() + "mask_question_select";
        }
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con != null) {
            con.setLastMessageInfo(imMessage.getLocalTime(), GroupMessageFormatter.format(imMessage));
            ChatManager.getInstance().notifyConversationChanged(imMessage);
        }
        // con may be null here. The delayed callback then skips storing but still records the
        // exposure and posts the refresh event.
        RxUtils2.runDelayedOnMain((result -> saveMaskQuestionMessage(con, imMessage, result)), 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Same flow as sendMaskQuestionSelect for private chat, with different log text, and the
     * generated message id is kept.
     */
    public static void sendPrivateQuestionSelect(String conversationId, BistroData bistroData) {
        JsonMsg content = new JsonMsg("mask_question_select", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        if (bistroData != null && bistroData.getRecBistroTopicList() != null && bistroData.getRecBistroTopicList().size() > 0) {
            SLogHolder.logger.d(GameSessionManager.getLogTag(), "我赢了，私聊组装服务端返回的问题列表 " + conversationId);
        } else {
            bistroData = BistroDataBuilder.withDefaultTopics(bistroData);
            SLogHolder.logger.d(GameSessionManager.getLogTag(), "我赢了，私聊组装默认的问题列表 " + conversationId);
        }
        content.putExtObj(bistroData);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con != null) {
            con.setLastMessageInfo(imMessage.getLocalTime(), GroupMessageFormatter.format(imMessage));
            ChatManager.getInstance().notifyConversationChanged(imMessage);
        }
        RxUtils2.runDelayedOnMain((result -> saveQuestionSelectMessage(con, imMessage, result)), 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the main thread after the delay and ignores result. The message goes into memory
     * with true as the second argument only when both conversation and message exist.
     */
    private static void saveQuestionSelectMessage(Conversation conversation, ImMessage imMessage, Boolean result) throws Exception {
        if (conversation != null && imMessage != null) {
            conversation.addMessageToMemory(imMessage, true);
        }
        ChatAnalytics.trackExposure("Maskedmatching_Questionselection");
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Same steps as saveQuestionSelectMessage, including the same exposure key.
     */
    private static void saveMaskQuestionMessage(Conversation conversation, ImMessage imMessage, Boolean result) throws Exception {
        if (conversation != null && imMessage != null) {
            conversation.addMessageToMemory(imMessage, true);
        }
        ChatAnalytics.trackExposure("Maskedmatching_Questionselection");
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Sends a cat-paw poke and returns it. The message id is added to KeywordSetHolder's cache,
     * when that cache exists, before sending; the match key is reset after sending.
     */
    public static ImMessage sendCatPaw(String conversationId) {
        JsonMsg content = new JsonMsg("cat_paw", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        if (KeywordSetHolder.INSTANCE.getCache() != null) {
            KeywordSetHolder.INSTANCE.getCache().add(imMessage.msgId);
        }
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new StringPayload());
        ChatSession.Companion.getInstance().matchKey(conversationId, 0);
        // After 300 ms on the main thread, the poke is reported with code 4 for the encrypted peer
        // id; sendWaterGun uses code 3 in the same way.
        LightExecutor.executeInMainDelayed(new NamedTask("sendPoktItDesc") {

            @Override
            public void execute() {
                ChatRequestHelper.sendPokeItDesc(UserSession.encryptUserIdValue(conversationId), 4, null);
            }
        }, 300L);
        return imMessage;
    }

    /**
     * Same sequence as sendCatPaw, with the water_gun type and poke code 3.
     */
    public static ImMessage sendWaterGun(String conversationId) {
        JsonMsg content = new JsonMsg("water_gun", "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        if (KeywordSetHolder.INSTANCE.getCache() != null) {
            KeywordSetHolder.INSTANCE.getCache().add(imMessage.msgId);
        }
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new StringPayload());
        ChatSession.Companion.getInstance().matchKey(conversationId, 0);
        LightExecutor.executeInMainDelayed(new NamedTask("sendPoktItDesc") {

            @Override
            public void execute() {
                ChatRequestHelper.sendPokeItDesc(UserSession.encryptUserIdValue(conversationId), 3, null);
            }
        }, 300L);
        return imMessage;
    }

    /**
     * Creates the conversation with its own source tag when none exists, then hands the pop
     * content text to MessageSendChecker. The first callback slot sends via afterSendSaveOnly, and
     * the third only stores the message via afterSendNotifyPush. popChatInfo must be non-null,
     * because its content is read.
     */
    public static void sendMetaPopMessage(MetaPopChatInfo popChatInfo, String conversationId) {
        JsonMsg content = new JsonMsg("meta_pop_message", GsonTool.entityToJson(popChatInfo), "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con == null) {
            con = IMManager.getInstance().getChatManager().createConversationWithSource(0, conversationId, true, "Meta");
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        // Copied into an effectively final local so the lambdas below can capture it.
        Conversation finalCon = con;
        MessageSendChecker.sendTextWithSensitiveCheck(AppListenerHelper.getTopActivity(), "", popChatInfo.getContent(), conversationId, null, null, imMessage,
                sentMsg -> afterSendSaveOnly(imMessage, finalCon, conversationId, sentMsg), null,
                sentMsg -> afterSendNotifyPush(imMessage, finalCon, conversationId, sentMsg), null);
    }

    /**
     * Goes through ServerMessageSender instead of the chat manager, with the post id in
     * MSG_TRANS_DATA as JSON.
     */
    public static void sendMusicPostShare(Post post, String conversationId) {
        JsonMsg content = new JsonMsg("share_music_post", GsonTool.entityToJson(post));
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        Map<String, String> map = new HashMap<>();
        // Because of the string concatenation, a null postIdEcpt is sent as the text "null".
        map.put("postIdEcpt", "" + post.postIdEcpt);
        chatMessage.putTransExt("MSG_TYPE_KEY", "share_music_post");
        chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        ServerMessageSender.sendToServer(imMessage);
    }

    /**
     * Type 1 only repeats a state: it is sent only when state equals the last state sent. Example:
     * with onlineState at -1, (2, 1) returns; (2, 0) stores 2 and sends; a later (2, 1) then sends
     * too. Any other type always sends and updates the shared field.
     */
    public static void sendOnlineState(int state, int type, String conversationId) {
        if (type == 1 && state != onlineState) {
            return;
        }
        onlineState = state;
        PelmeVelMsg msg = new PelmeVelMsg("ONLINE_STATE");
        // From here on, this local variable hides the static field; the field was already updated
        // on the line before.
        OnlineState onlineState = new OnlineState(state, type);
        msg.setParams(JsonUtils.toJson2(onlineState));

        //加上当前的气泡
        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            msg.putParam("bubble", bubbleText);
        }

        ImMessage imMessage = ImMessage.createSendPelmeVel(msg, conversationId);
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    /**
     * Gifts to oneself are skipped, and idEcpt must be non-null. Only a mySend other than 0 and 8
     * reaches the server. For example, 1 sends, while 0 or 8 sends nothing, yet event 206 and the
     * match-key reset still run in every case past the self check.
     */
    public static void sendGiftNotify(String idEcpt, GiftHeartfeltResult result, int mySend) {
        if (idEcpt.equals(UserSession.getCurrentUserIdEcpt())) return;
        JsonMsg msg = new JsonMsg("gift_notify", JsonUtils.toJson2(result.xdGift));
        ChatMessage chatMessage = ChatMessage.create(UserSession.decryptUserId(idEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = result.notice;

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, UserSession.decryptUserId(idEcpt));
        if (mySend != 0 && mySend != 8) {
            ServerMessageSender.sendToServer(imMessage);
        }
        EventBusHelper.post(new CameraMessage(206));
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }

    /**
     * Skips the current user. Otherwise sends a fixed-notice card carrying value as salesUnitValue
     * through the chat manager, then posts event 206 without resetting the match key.
     */
    public static void sendGiftVipNotify(String idEcpt, String value) {
        if (idEcpt.equals(UserSession.getCurrentUserIdEcpt())) return;
        JsonMsg msg = new JsonMsg("gift_vip_notify");
        msg.putExt("salesUnitValue", value);
        ChatMessage chatMessage = ChatMessage.create(UserSession.decryptUserId(idEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = "我刚刚赠送了你超级星人大礼包哦，快升级到最新版本享超多特权吧";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, UserSession.decryptUserId(idEcpt));
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * Command message whose GiftShowInfo holds only the gift, with isReal encoded as 1 or 0;
     * sendPropGiftCall below does the same with only the prop set.
     */
    public static void sendGiftCall(GiftInfo giftInfo, String targetIdEcpt, boolean isReal) {
        PelmeVelMsg msg = new PelmeVelMsg("ONLINE_CALL_GIFT");
        msg.setParams(JsonUtils.toJson2(new GiftShowInfo(null, giftInfo, null, isReal ? 1 : 0)));
        ImMessage imMessage = ImMessage.createSendPelmeVel(msg, UserSession.decryptUserId(targetIdEcpt));
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    public static void sendPropGiftCall(BuyProp propInfo, String targetIdEcpt, boolean isReal) {
        PelmeVelMsg msg = new PelmeVelMsg("ONLINE_CALL_GIFT");
        msg.setParams(JsonUtils.toJson2(new GiftShowInfo(null, null, propInfo, isReal ? 1 : 0)));
        ImMessage imMessage = ImMessage.createSendPelmeVel(msg, UserSession.decryptUserId(targetIdEcpt));
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    /**
     * An empty target returns. When bubble text is present, it travels as a trans extension. The
     * call record takes the peer id and room id from VideoChatState, plus the current avatar when
     * one exists.
     */
    public static void sendVoiceCall(int vcType, int operateType, String to) {
        if (TextUtils.isEmpty(to)) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(39);
        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            chatMessage.putTransExt("bubble", ChatMsgHelper.getInstance().getBubbleText());
        }
        CallMsg callMsg = new CallMsg();
        callMsg.type = vcType;
        callMsg.callType = operateType;
        VoiceChatMsg voiceChatMsg = new VoiceChatMsg();
        voiceChatMsg.channelId = VideoChatState.getInstance().peerUserId;
        chatMessage.putExt("channelType", VideoChatState.getInstance().roomId);
        Avatar myCommerce = UserSession.getAvatar();
        if (myCommerce != null) {
            voiceChatMsg.avatarColor = myCommerce.color;
            voiceChatMsg.avatarName = myCommerce.name;
        }
        // Converts server time in milliseconds to whole seconds by integer division; for example,
        // 5500 ms becomes 5.
        voiceChatMsg.firstRequestTimeStamp = TimeUtil.serverTime() / 1000L;
        voiceChatMsg.signature = UserSession.getCurrentUser().signature;
        voiceChatMsg.content = VideoChatState.getInstance().formatDuration();
        callMsg.voiceChatMsg = voiceChatMsg;
        chatMessage.setMsgContent(callMsg);
        // Operate type 4 is sent as a command message and also leaves a received call record with
        // callType 5 in the local conversation; every other operate type is sent as a normal chat
        // message.
        if (operateType == 4) {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
            // 拒绝方在本地补一条"被拒绝"的通话消息
            ChatMessage beRejectChatMsg = ChatMessage.create(to);
            beRejectChatMsg.setMsgType(39);
            CallMsg beRejectCallMsg = new CallMsg();
            beRejectCallMsg.type = vcType;
            beRejectCallMsg.callType = 5;
            beRejectChatMsg.setMsgContent(beRejectCallMsg);
            Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(to);
            if (con != null) {
                ImMessage beRejectImMsg = ImMessage.createChatReceiveMsg(beRejectChatMsg, to);
                con.addLocalMessage(beRejectImMsg);
            }
        } else {
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
        }
    }

    /**
     * Sent through the server route with expressionId as a string and type as a number in
     * MSG_TRANS_DATA. The message is then also stored locally when the conversation exists.
     */
    public static void sendExpression(int expressionId, int type, int width, String gif, int height, String to) {
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(8);
        chatMessage.setMsgContent(new ExpressionMsg(gif, width, height));
        Map<String, Object> map = new HashMap<>();
        map.put("expressionId", "" + expressionId);
        map.put("type", type);
        chatMessage.putTransExt("MSG_TYPE_KEY", "emotion");
        chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
        ServerMessageSender.sendToServer(imMessage);
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(to);
        if (con != null) {
            con.addLocalMessage(imMessage);
        }
    }

    /**
     * 发送戳泡泡消息
     */
    public static void sendBubbleExplode(BubbleBean bubble, String to) {
        ServerMessageSender.sendToServer(buildBubbleMessage(bubble, to));
        PaoPaoTracker.INSTANCE.trackPokeBubblesExposure(to);
    }

    /**
     * Builds the message without sending it; sendBubbleExplode uploads it.
     */
    public static ImMessage buildBubbleMessage(BubbleBean bubble, String to) {
        JsonMsg content = new JsonMsg("bubble_explode");
        content.putExt("signature", bubble.getSignature());
        content.putExt("sendSignature", UserSession.getCurrentUser().signature);
        content.putExt("moodTip", bubble.getMoodTip());
        content.putExt("stateTip", bubble.getStateTip());
        content.putExt("mood", bubble.getMood());
        // consecutiveTimes is written as a string only when above 1; for example, 3 becomes "3",
        // and 1 leaves the key out.
        if (bubble.getConsecutiveTimes() > 1) { //连续戳
            content.putExt("consecutiveTimes", "" + bubble.getConsecutiveTimes());
        }
        content.putExt("createStr", bubble.getCreateStr());
        content.putExt("desc", bubble.getDesc());
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.putTransExt("MSG_TYPE_KEY", "bubble_explode");
        // MSG_TRANS_DATA reuses the JsonMsg's content field instead of a separate map.
        chatMessage.putTransExt("MSG_TRANS_DATA", content.content);
        return ImMessage.createChatSendMsg(chatMessage, to);
    }

    /**
     * Command message addressed to the current user, carrying their own id under userId, with
     * false as sendCmdMessage's second argument.
     */
    public static void sendPushBadge() {
        MapMsg msg = new MapMsg();
        msg.type = "pushBadge";
        msg.contentMap.put("userId", UserSession.getCurrentUserId());
        ImMessage imMessage = ImMessage.createMapSendMsg(msg);
        imMessage.setTo(UserSession.getCurrentUserId());
        IMManager.getInstance().getChatManager().sendCmdMessage(imMessage, false);
    }

    /**
     * The send sound is played before the message is even built, and the notice comes from a
     * localized string resource.
     */
    public static void sendPosition(PositionMsg msg, String to) {
        NoticeSoundPlayer.getInstance().playSendMsgSound();
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setNotice(AppHolder.getContext().getResources().getString(R.string.c_ct_other_send_a_position_msg));
        chatMessage.setMsgContent(msg);
        chatMessage.setMsgType(33);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    /**
     * Generic JSON notice with an item name and notice text chosen by the caller; an empty id
     * returns without sending.
     */
    public static void sendNoticeMessage(String itemName, String notice, String id, String content) {
        if (CollectionUtils.isTextEmpty(id)) {
            return;
        }
        JsonMsg msg = new JsonMsg(itemName, content);
        ChatMessage chatMessage = ChatMessage.create(id);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = notice;

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, id);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    /**
     * Needs both a bean and a non-empty id, and uses toUserIdECpt as the target exactly as given.
     */
    public static void sendBackFlowCard(String toUserIdECpt, BackFlowUserChatCardInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(toUserIdECpt)) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg("soul_user_back_card", JsonUtils.toJson2(bean));
        ChatMessage chatMessage = ChatMessage.create(toUserIdECpt);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        BackFlowUserCardInfoBean friendCard = bean.friendCard;
        // Without a friendCard the notice stays unset.
        if (friendCard != null) {
            chatMessage.notice = friendCard.sessionText;
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, toUserIdECpt);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    /**
     * Nothing is sent: the text is only inserted into an existing conversation, and the refresh
     * event is posted even when there is none.
     */
    public static void sendTextMessage(String text, String to, boolean notMine) {
        ChatMessage message = ChatMessage.create(to);
        message.setMsgType(1);
        TextMsg txtMsg = new TextMsg(text);
        message.setMsgContent(txtMsg);
        message.setNotice("当前版本不支持该消息，请升级到最新版本");
        // notMine true builds the text as a received message, so it shows as coming from the peer.
        ImMessage imMessage = notMine ? ImMessage.createChatReceiveMsg(message, to) : ImMessage.createChatSendMsg(message, to);
        Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(to);
        if (session != null) {
            session.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Same local-only insert as sendTextMessage, but it resets the match key instead of posting
     * the refresh event.
     */
    public static void sendTextNotice(String text, String to, boolean notMine) {
        ChatMessage message = ChatMessage.create(to);
        message.setMsgType(1);
        TextMsg txtMsg = new TextMsg(text);
        message.setMsgContent(txtMsg);
        message.setNotice("当前版本不支持该消息，请升级到最新版本");
        ImMessage imMessage = notMine ? ImMessage.createChatReceiveMsg(message, to) : ImMessage.createChatSendMsg(message, to);
        Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(to);
        if (session != null) {
            session.addLocalMessage(imMessage);
        }
        ChatSession.Companion.getInstance().matchKey(to, 0);
    }

    /**
     * Both branches decrypt toIdEcpt as the target, then post the same events: a StringPairFlags
     * carrying the commodityUrl ext and CameraMessage 206, followed by a match-key reset.
     */
    public static void sendGuardPropGift(String itemName, String content, String toIdEcpt, String avatarName, String avatarColor, String notice) {
        JsonMsg msg = new JsonMsg(itemName, content);
        msg.putExt("state", 0);
        msg.putExt("avatarName", avatarName);
        msg.putExt("avatarColor", avatarColor);
        ChatMessage chatMessage = ChatMessage.create(UserSession.decryptUserId(toIdEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = notice;
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, UserSession.decryptUserId(toIdEcpt));
        // For guard_prop_gift, content must parse as a BuyProp; its item identity and time range
        // fill MSG_TRANS_DATA, and the message goes through the server route. Every other item
        // name is sent through the chat manager.
        if ("guard_prop_gift".equals(itemName)) {
            BuyProp buyProp = new Gson().fromJson(msg.content, BuyProp.class);
            Map<String, Object> map = new HashMap<>();
            map.put("itemIdentity", buyProp.itemIdentity);
            map.put("beginTime", buyProp.beginTime);
            map.put("endTime", buyProp.endTime);
            chatMessage.putTransExt("MSG_TYPE_KEY", "guard_prop_gift");
            chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ServerMessageSender.sendToServer(imMessage);

            EventBusHelper.post(new StringPairFlags(toIdEcpt, (String) msg.getExt("commodityUrl")));
            EventBusHelper.post(new CameraMessage(206));
            ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
        } else {
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
            EventBusHelper.post(new StringPairFlags(toIdEcpt, (String) msg.getExt("commodityUrl")));
            EventBusHelper.post(new CameraMessage(206));
            ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
        }
    }

    /**
     * Stored locally only, creating the conversation with source VoiceCard when it is missing. The
     * notice is set on the JsonMsg rather than on the ChatMessage.
     */
    public static void sendVoiceCard(boolean customTab, String id) {
        JsonMsg msg = new JsonMsg("voice_card", "", "");
        ChatMessage chatMessage = ChatMessage.create(id);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        // customTab selects the receive-side string; false selects the send-side one.
        if (customTab) {
            msg.notice = AppHolder.getContext().getString(R.string.c_ct_row_voice_card_receive_content);
        } else {
            msg.notice = AppHolder.getContext().getString(R.string.c_ct_row_voice_card_send_content);
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, id);
        Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(id);
        if (session == null) {
            //对话不存在时创建一个
            session = IMManager.getInstance().getChatManager().createConversationWithSource(0, id, true, "VoiceCard");
        }
        session.addLocalMessage(imMessage);
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Sends fixed invite text as a command message to to; it reads no instance state.
     */
    public void sendVoiceChatInvite(String to) {
        TextMsg txtMsg = new TextMsg("对方向你发出了一个语音聊天邀请，由于你的版本过低，更新版本后才可以进行语音聊天");
        ChatMessage message = ChatMessage.create(to);
        message.setMsgType(1);
        message.setMsgContent(txtMsg);
        ImMessage imMessage = ImMessage.createChatSendMsg(message, to);
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    /**
     * Sends only when both the target and the avatar name are non-empty.
     */
    public static void sendFaceUsed(String to, String avatarName) {
        if (!CollectionUtils.isTextEmpty(to) && !CollectionUtils.isTextEmpty(avatarName)) {
            PelmeVelMsg pelmeVelMsg = new PelmeVelMsg("KNEAD_FACE_USED");
            pelmeVelMsg.putParam("avatarName", avatarName);
            ImMessage imMessage = ImMessage.createSendPelmeVel(pelmeVelMsg, to);
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
        }
    }

    /**
     * Stored locally only, with the bean's fields as ext. Bean, conversation and id are all
     * required.
     */
    public static void sendReceptionistCard(String id, ImUserBean bean, Conversation conversation) {
        if (bean == null || conversation == null || TextUtils.isEmpty(id)) {
            return;
        }
        JsonMsg msg = new JsonMsg("ROW_ITEM_RECEPTIONIST_USER_INFO");
        ChatMessage chatMessage = ChatMessage.create(id);
        msg.putExtObj(bean);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, id);
        conversation.addLocalMessage(imMessage);
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Stored locally only, creating the conversation when it is missing, and posts BooleanHolder
     * rather than the usual StringPayload.
     */
    public static void sendInspirationDialogue(String id, String dialogue, String msgShowType) {
        JsonMsg msg = new JsonMsg("inpiration_dialogue", dialogue, "当前版本不支持该消息，请升级到最新版本");
        ChatMessage message = ChatMessage.create(id);
        message.setMsgType(35);
        message.setMsgContent(msg);
        // msgShowType becomes a trans extension only when it is non-empty.
        if (!TextUtils.isEmpty(msgShowType)) {
            message.putTransExt("msgShowType", msgShowType);
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(message, id);
        Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(id);
        if (session == null) {
            //对话不存在时创建一个
            session = IMManager.getInstance().getChatManager().createConversationWithSource(0, id, true, "SendInspirationDialogue");
        }
        if (session != null) {
            session.addLocalMessage(imMessage);
            //标记哪些是有灵感聊天的
            session.putExtValue("hasInspirationMsg", Boolean.TRUE);
        }
        EventBusHelper.post(new BooleanHolder());
    }

    /**
     * Same local-only pattern as sendInspirationDialogue, without the marker, and it posts
     * TabState.
     */
    public static void sendLittleTip(String id, String text) {
        JsonMsg msg = new JsonMsg("little_tip", text, "当前版本不支持该消息，请升级到最新版本");
        ChatMessage message = ChatMessage.create(id);
        message.setMsgType(35);
        message.setMsgContent(msg);
        ImMessage imMessage = ImMessage.createChatSendMsg(message, id);
        Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(id);
        if (session == null) {
            //对话不存在时创建一个
            session = IMManager.getInstance().getChatManager().createConversationWithSource(0, id, true, "SendLittleTip");
        }
        if (session != null) {
            session.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new TabState());
    }

    /**
     * A null bean counts as a peer that is up to date. The invite carries both points, popId as
     * messageId, looked "0" and the point-sum list.
     */
    public static void sendDiceInvite(String firstPoint, String secondPoint, List<DicePointSum> sum, String method, String popId, String to, ImUserBean bean) {
        ChatMessage message;
        ImMessage imMessage;
        Conversation session;
        boolean isLowVersion = false;
        if (bean != null) {
            isLowVersion = AppVersionUtils.isVersionBelow(bean.userAppVersion, "3.2.6", "3.8.7");
        }
        JsonMsg msg = new JsonMsg(method, "");
        msg.putExt("looked", "0");
        msg.putExt("point", firstPoint);
        msg.putExt("point1", secondPoint);
        msg.putExt("messageId", popId);
        msg.putExt("json", sum);
        message = ChatMessage.create(to);
        message.setMsgType(35);
        message.setMsgContent(msg);
        message.notice = "[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]";
        imMessage = ImMessage.createChatSendMsg(message, to);
        // When the peer is outdated, the invite itself is stored locally with status 3 and not
        // sent. Both branches schedule the delayed refresh below.
        if (isLowVersion) {
            // 对方版本过低：发一条文本提示，游戏消息只存本地
            TextMsg tMsg = new TextMsg("[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]");
            ChatMessage chatMsg = ChatMessage.create(to);
            chatMsg.setMsgType(1);
            chatMsg.setMsgContent(tMsg);
            ImMessage localMsg = ImMessage.createChatSendMsg(chatMsg, to);
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(localMsg);

            session = IMManager.getInstance().getChatManager().getConversationByTo(to);
            imMessage.setMsgStatus(3);
            if (session != null) {
                session.addLocalMessage(imMessage);
            }
        } else {

            IMManager.getInstance().getChatManager().sendMessage(imMessage);
        }

        //7秒后再次刷新会话列表消息
        RxUtils2.runDelayedOnMain((result -> postRefreshEvent(result)), 7000, TimeUnit.MILLISECONDS);

    }

    /**
     * Replaces the content of an already built message and sends that same ImMessage object again
     * through the chat manager.
     */
    public static void updateMessageContent(ImMessage message, JsonMsg content) {
        message.getChatMessage().setMsgContent(content);
        IMManager.getInstance().getChatManager().sendMessage(message);
    }

    // 再来一次 调用服务端接口发送消息
    public static void sendDiceGameInvite(String method, String to, ImUserBean bean, List<DicePointSum> sum) {
        // Same version split as sendDiceInvite, but only the point-sum list is carried and no
        // delayed refresh is scheduled.
        ChatMessage message;
        ImMessage imMessage;
        Conversation session;
        boolean isLowVersion = false;
        if (bean != null) {
            isLowVersion = AppVersionUtils.isVersionBelow(bean.userAppVersion, "3.2.6", "3.8.7");
        }
        JsonMsg msg = new JsonMsg(method, "");
        msg.putExt("json", sum);
        message = ChatMessage.create(to);
        message.setMsgType(35);
        message.setMsgContent(msg);
        message.notice = "[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]";
        imMessage = ImMessage.createChatSendMsg(message, to);
        if (isLowVersion) {
            TextMsg tMsg = new TextMsg("[对方向你发出了一个摇骰子游戏邀请，由于你的版本过低，快去更新版本进行游戏吧]");
            ChatMessage chatMsg = ChatMessage.create(to);
            chatMsg.setMsgType(1);
            chatMsg.setMsgContent(tMsg);
            ImMessage localMsg = ImMessage.createChatSendMsg(chatMsg, to);
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(localMsg);

            session = IMManager.getInstance().getChatManager().getConversationByTo(to);
            imMessage.setMsgStatus(3);
            if (session != null) {
                session.addLocalMessage(imMessage);
            }
        } else {
            // For an up-to-date peer, the method becomes MSG_TYPE_KEY, and the list is serialized
            // to JSON and nested as a string under json before the server send.
            message.putTransExt("MSG_TYPE_KEY", method);
            Map<String, String> map = new HashMap<>();
            map.put("json", JsonUtils.toJson2(sum));
            message.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ServerMessageSender.sendToServer(imMessage);
        }
    }

    /**
     * Ignores result and posts CameraMessage 1203.
     */
    private static void postRefreshEvent(Boolean result) throws Exception {
        EventBusHelper.post(new CameraMessage(1203));
    }

    /**
     * nextInt(3) + 1 gives 1, 2 or 3 with message type 12.
     */
    public static void sendDice3(String to) {
        SecureRandom random = new SecureRandom();
        int num = random.nextInt(3) + 1;
        ChatMessage chatMsg = ChatMessage.create(to);
        chatMsg.setMsgType(12);
        DiceFingerMsg diceMsg = new DiceFingerMsg(num);
        chatMsg.setMsgContent(diceMsg);
        IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(chatMsg, to));
    }

    /**
     * nextInt(6) + 1 gives 1 to 6 with message type 13.
     */
    public static void sendDice6(String to) {
        SecureRandom random = new SecureRandom();
        int num = random.nextInt(6) + 1;
        ChatMessage chatMsg = ChatMessage.create(to);
        chatMsg.setMsgType(13);
        DiceFingerMsg diceMsg = new DiceFingerMsg(num);
        chatMsg.setMsgContent(diceMsg);
        IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(chatMsg, to));
    }

    /**
     * Calls the interaction API first. The question message is built only inside onNext, so an API
     * error leaves nothing behind.
     */
    public static void sendMiracleHouseQuestion(String to, String coinCnt, String qId) {
        JSONObject jsonObject = new JSONObject();
        // If put throws a JSONException, it is printed and the request continues with whatever the
        // object holds.
        try {
            jsonObject.put("qId", qId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatUserApi.relieveChatInteract2(UserSession.encryptUserIdValue(to), "miracle_house", UserSession.getCurrentUserIdEcpt(), jsonObject.toString(), new HttpCallback<Object>() {
            @Override
            public void onNext(Object m) {
                JsonMsg content = new JsonMsg("miracle_house", "", "当前版本不支持该消息，请升级到最新版本");
                ChatMessage chatMessage = ChatMessage.create(to);
                chatMessage.setMsgType(35);
                chatMessage.setMsgContent(content);
                content.putExt("qId", qId);
                content.putExt("content", "请你帮我解决一个问题，我愿意送你" + coinCnt + "个星星");
                ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
                // The message gets status 4 and is only stored in an existing conversation, never
                // sent, followed by a refresh event. coinCnt is concatenated unchanged into the
                // offer text.
                imMessage.msgStatus = 4;
                Conversation session = IMManager.getInstance().getChatManager().getConversationByTo(to);
                if (session != null) {
                    session.addLocalMessage(imMessage);
                }
                EventBusHelper.post(new StringPayload());
            }
        });
    }

    /**
     * Skips the current user. result and result.xdGift must be non-null, since the gift is
     * serialized and its commodityUrl becomes imageUrl. Then uses the server route, posts event
     * 206 and resets the match key.
     */
    public static void sendSoulmateSpeedCard(String idEcpt, GiftHeartfeltResult result, int mySend) {
        if (idEcpt.equals(UserSession.getCurrentUserIdEcpt())) return;
        JsonMsg msg = new JsonMsg("soulmate_speed_card", JsonUtils.toJson2(result.xdGift));
        msg.putExt("title", "送你一张超级加速卡");
        msg.putExt("content", "点亮Soulmate我们就在一起！");
        msg.putExt("imageUrl", result.xdGift.commodityUrl);
        ChatMessage chatMessage = ChatMessage.create(UserSession.decryptUserId(idEcpt));
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = result.notice;
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, UserSession.decryptUserId(idEcpt));
        ServerMessageSender.sendToServer(imMessage);
        EventBusHelper.post(new CameraMessage(206));
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }

    /**
     * Music stories go to sendMusicPostShare. Any other post is serialized whole into a type 32
     * StringMsg and sent through the server route, with its encrypted id in MSG_TRANS_DATA.
     */
    public static void sharePost(Post sharePost, String to) {
        if (sharePost.type == Media.MUSIC_STORY) {
            sendMusicPostShare(sharePost, to);
        } else {
            StringMsg strMsg = new StringMsg(JsonUtils.toJson2(sharePost));
            ChatMessage chatMessage = ChatMessage.create(to);
            chatMessage.setMsgContent(strMsg);
            chatMessage.setMsgType(32);
            Map<String, String> map = new HashMap<>();
            map.put("postIdEcpt", sharePost.postIdEcpt);
            chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
            chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
            ServerMessageSender.sendToServer(imMessage);
        }
    }

    /**
     * Instance form of sendDice3: it goes through dispatchMessage with send true, so round info is
     * attached and the fragment is notified.
     */
    public void sendDice3ToChat() {
        SecureRandom random = new SecureRandom();
        int num = random.nextInt(3) + 1;
        ChatMessage chatMsg = ChatMessage.create(conversationId);
        chatMsg.setMsgType(12);
        DiceFingerMsg diceMsg = new DiceFingerMsg(num);
        chatMsg.setMsgContent(diceMsg);
        sendChatMessage(ImMessage.createChatSendMsg(chatMsg, conversationId));
    }

    /**
     * 发送Json格式的消息，extMap 中的值按类型写入扩展字段
     */
    public static void sendJsonWithMap(String title, String content, String targetId, Map<String, Object> extMap) {
        JsonMsg jsonMsg = new JsonMsg(title, content, "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(targetId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        if (extMap != null) {
            // The checks are separate ifs, so one value can be written twice. Boolean, String,
            // Long and Integer are all Serializable, so they reach both the trans ext and ext.
            // Example: 5L under "a" gives putTransExt and putExt for "a"; a Double only reaches
            // putExt; a null value matches nothing and is dropped.
            for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                if (entry.getValue() instanceof Boolean) {
                    chatMessage.putTransExt(entry.getKey(), (boolean) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    chatMessage.putTransExt(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    chatMessage.putTransExt(entry.getKey(), (long) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    chatMessage.putTransExt(entry.getKey(), (int) entry.getValue());
                }
                if (entry.getValue() instanceof Serializable) {
                    chatMessage.putExt(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, targetId);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new StringPayload());
    }

    /**
     * Copies extMap the same way as sendJsonWithMap, adds the bubble text, and passes the text to
     * MessageSendChecker. The first callback sends via afterSendLocalNotify; the third only stores
     * the message via afterSendUpdateLocal.
     */
    public static void sendTextMessageWithExt(String text, String to, Map<String, Object> extMap) {
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(text));
        if (extMap != null) {
            for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                if (entry.getValue() instanceof Boolean) {
                    chatMessage.putTransExt(entry.getKey(), (boolean) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    chatMessage.putTransExt(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    chatMessage.putTransExt(entry.getKey(), (long) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    chatMessage.putTransExt(entry.getKey(), (int) entry.getValue());
                }
                if (entry.getValue() instanceof Serializable) {
                    chatMessage.putExt(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            chatMessage.putTransExt("bubble", bubbleText);
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
        MessageSendChecker.sendTextWithSensitiveCheck(AppListenerHelper.getTopActivity(), "", text, to, null, null, imMessage,
                sentMsg -> afterSendLocalNotify(imMessage, to, sentMsg), null,
                sentMsg -> afterSendUpdateLocal(imMessage, to, sentMsg), null);
    }

    /**
     * A null userBean returns. notice is written both into the JSON ext and onto the ChatMessage,
     * and the decrypted user id is the target.
     */
    public static void sendUserStatusNotice(String tag, String item, ImUserBean userBean, String notice) {
        if (userBean == null) return;
        JsonMsg msg = new JsonMsg(tag, item);
        msg.putExt("state", 0);
        msg.putExt("notice", notice);
        ChatMessage chatMsg = ChatMessage.create(UserSession.decryptUserId(userBean.userIdEcpt));
        chatMsg.setMsgType(35);
        chatMsg.setMsgContent(msg);
        chatMsg.notice = notice;

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, UserSession.decryptUserId(userBean.userIdEcpt));
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }

    /**
     * Command message with ExtChatMsg code 7 carrying arg. The ChatMessage is created with userId
     * as given, while the ImMessage targets its decrypted form.
     */
    public static void sendExtChatMsgSeven(String userId, String arg) {
        ExtChatMsg matchMsg = new ExtChatMsg(arg, 7);
        ChatMessage chatMsg = ChatMessage.create(userId);
        chatMsg.setMsgType(29);
        chatMsg.setMsgContent(matchMsg);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, UserSession.decryptUserId(userId));
        IMManager.getInstance().getChatManager().sendCmdMessage(imMessage, false);
    }

    /**
     * Command message with ExtChatMsg code 9 and an empty argument, addressed to to unchanged.
     */
    public static void sendExtChatMsgNine(String to) {
        ExtChatMsg msg = new ExtChatMsg("", 9);
        ChatMessage chatMsg = ChatMessage.create(to);
        chatMsg.setMsgType(29);
        chatMsg.setMsgContent(msg);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, to);
        IMManager.getInstance().getChatManager().sendCmdMessage(imMessage, false);
    }

    /**
     * Command message with ExtChatMsg code 8 and an empty argument; userId is used unchanged for
     * both objects.
     */
    public static void sendExtChatMsgEight(String userId) {
        ExtChatMsg msg = new ExtChatMsg("", 8);
        ChatMessage chatMsg = ChatMessage.create(userId);
        chatMsg.setMsgType(29);
        chatMsg.setMsgContent(msg);
        IMManager.getInstance().getChatManager().sendCmdMessage(ImMessage.createChatSendMsg(chatMsg, userId), false);
    }

    /**
     * 发送全新的卡片类型消息
     */
    public static <T> void sendJsonCardMessage(String conversationId, String jsonType, T jsonInfo) {
        JsonMsg jsonMsg = new JsonMsg(jsonType, GsonTool.entityToJson(jsonInfo), "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        // Only recommend_moment with a RecommendMomentBean goes through the server route, carrying
        // both post ids and the category id as a string. Every other type, and recommend_moment
        // with any other payload, goes through the chat manager.
        if ("recommend_moment".equals(jsonType) && jsonInfo instanceof RecommendMomentBean) {
            RecommendMomentBean bean = (RecommendMomentBean) jsonInfo;
            Map<String, String> map = new HashMap<>();
            map.put("otherPostId", bean.getOtherPostId());
            map.put("ownPostId", bean.getOwnPostId());
            map.put("categoryId", "" + bean.getCategoryId());
            chatMessage.putTransExt("MSG_TYPE_KEY", "recommend_moment");
            chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ServerMessageSender.sendToServer(imMessage);
        } else {
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
        }
    }

    //agree 含"同意"为0，否则为1
    public void sendAgreeReply(String agree) {
        // Does nothing when agree or the conversation id is empty.
        if (!TextUtils.isEmpty(agree) && !TextUtils.isEmpty(conversationId)) {
            ChatMessage chatMsg = ChatMessage.create(conversationId);
            chatMsg.setMsgType(29);
            int type = !agree.contains("同意") ? 1 : 0;
            String json = JsonUtils.toJson2(new MateResponse(type, agree));
            chatMsg.setMsgContent(new ExtChatMsg(json, 1));
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(ImMessage.createChatSendMsg(chatMsg, conversationId));
        }
    }

    /**
     * operate becomes the TopChatMsg mark, and sessionId goes to the three-argument
     * createChatSendMsg.
     */
    public void sendTopChat(int operate, String sessionId) {
        ChatMessage chatMsg = ChatMessage.create(conversationId);
        chatMsg.setMsgType(26);
        TopChatMsg msg = new TopChatMsg();
        msg.mark = operate;
        chatMsg.setMsgContent(msg);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, conversationId, sessionId);
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    /**
     * Music-story card sent through the server route. songId is concatenated, so a number becomes
     * its decimal text; songMid is put in as it is.
     */
    public static void sendMusicStoryShare(ChatShareInfo chatShareInfo, String to) {
        JsonMsg content = new JsonMsg("share_musicstory_post", GsonTool.entityToJson(chatShareInfo));
        final ChatMessage musicMessage = ChatMessage.create(to);
        musicMessage.setMsgType(35);
        musicMessage.setMsgContent(content);
        musicMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        final Map<String, String> musicStoryMap = new HashMap<>();
        musicStoryMap.put("songId", "" + chatShareInfo.songId);
        musicStoryMap.put("songMid", chatShareInfo.songMid);
        musicMessage.putTransExt("MSG_TYPE_KEY", "share_musicstory_post");
        musicMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(musicStoryMap));
        ImMessage imMessage = ImMessage.createChatSendMsg(musicMessage, to);
        ServerMessageSender.sendToServer(imMessage);
    }

    /**
     * jumpUrl is a trans extension, while the count strings and cover url go straight into extMap.
     * Sent through the chat manager.
     */
    public static void sendShareTag(ChatShareInfo chatShareInfo, String to) {
        final ChatMessage tagMessage = ChatMessage.create(to);
        tagMessage.setMsgType(31);
        tagMessage.putTransExt("jumpUrl", chatShareInfo.shareUrl);
        tagMessage.extMap.put("seeCountStr", chatShareInfo.shareContent);
        tagMessage.extMap.put("postCountStr", chatShareInfo.shareTitle);
        tagMessage.extMap.put("coverImgUrl", chatShareInfo.shareImgUrl);
        ShareTagMsg msg = new ShareTagMsg(chatShareInfo.tagId, chatShareInfo.tagName);
        tagMessage.setMsgContent(msg);
        ImMessage imMessage = ImMessage.createChatSendMsg(tagMessage, to);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    /**
     * Same message as sendMusicStoryShare, but dispatchMessage with send false first updates the
     * preview and notifies the fragment before the server send.
     */
    public void sendMusicStoryToChat(String to, ChatShareInfo chatShareInfo) {
        JsonMsg content = new JsonMsg("share_musicstory_post", GsonTool.entityToJson(chatShareInfo));
        final ChatMessage musicMessage = ChatMessage.create(to);
        musicMessage.setMsgType(35);
        musicMessage.setMsgContent(content);
        musicMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        final Map<String, String> musicStoryMap = new HashMap<>();
        musicStoryMap.put("songId", "" + chatShareInfo.songId);
        musicStoryMap.put("songMid", chatShareInfo.songMid);
        musicMessage.putTransExt("MSG_TYPE_KEY", "share_musicstory_post");
        musicMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(musicStoryMap));
        ImMessage imMessage = ImMessage.createChatSendMsg(musicMessage, to);
        dispatchMessage(imMessage, false);
        ServerMessageSender.sendToServer(imMessage);
    }

    /**
     * 不保存到本地数据库的状态类消息
     */
    public void sendTypedMessage(int typedMsg) {
        // Type 23 passes only while the shared onlineState is 0. Example: after sendOnlineState
        // stored 2, type 23 is dropped; another typed message then goes out and resets the state
        // to 0, and the next 23 passes.
        if (23 == typedMsg && onlineState != 0) {
            return;
        }

        onlineState = 0;

        ChatMessage chatMsg = ChatMessage.create(conversationId);
        chatMsg.setMsgType(typedMsg);

        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            chatMsg.putTransExt("bubble", bubbleText);
        }

        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, conversationId);
        IMManager.getInstance().getChatManager().sendCmdMessage(imMessage, false);
    }

    /**
     * chatShareInfo.post must be non-null. Music stories go to sendMusicStoryShare; other posts
     * take the server route with their encrypted id.
     */
    public static void shareStaticPostToChatStatic(final ChatShareInfo chatShareInfo, String to) {
        Post post = chatShareInfo.post;
        if (post.type == Media.MUSIC_STORY) {
            sendMusicStoryShare(chatShareInfo, to);
        } else {
            StringMsg msg = new StringMsg(JsonUtils.toJson2(post));
            ChatMessage chatMsg = ChatMessage.create(to);
            chatMsg.setMsgContent(msg);
            chatMsg.setMsgType(32);
            Map<String, String> map = new HashMap<>();
            map.put("postIdEcpt", post.postIdEcpt);
            chatMsg.putTransExt("MSG_TYPE_KEY", "POST");
            chatMsg.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, to);
            ServerMessageSender.sendToServer(imMessage);
        }
    }

    public static void sendGroupChatInvite(String applyId, String roomId, String roomName, String groupAvatar,
                                           String memberCount, String groupCode, String to, UserAppVersion userAppVersion) {
        JsonMsg content = new JsonMsg("Invite_GroupChat");
        content.notice = "当前版本不支持该消息，请升级到最新版本";
        content.putExt("roomName", roomName);
        // applyId appears in the JSON ext only when it is non-empty, but it is always put into
        // MSG_TRANS_DATA, even as null.
        if (!TextUtils.isEmpty(applyId)) {
            content.putExt("applyId", applyId);
        }
        content.putExt("groupAvatar", groupAvatar);
        content.putExt("roomId", roomId);
        content.putExt("memberCount", memberCount);
        content.putExt("groupCode", groupCode);
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
        // For a supported peer version the invite takes the server route and resets the match key.
        // The fallback path sends the text as a command message and stores the invite with status
        // 3 only when the conversation exists, without resetting the match key.
        if (AppVersionUtils.isFeatureVersionSupported(userAppVersion)) {
            Map<String, String> map = new HashMap<>();
            map.put("roomId", roomId);
            map.put("applyId", applyId);
            map.put("memberCount", memberCount);
            chatMessage.putTransExt("MSG_TYPE_KEY", "Invite_GroupChat");
            chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ServerMessageSender.sendToServer(imMessage);
            ChatSession.Companion.getInstance().matchKey(to, 0);
        } else {
            // 对方版本不支持时发送文本提示，邀请消息只存本地
            ChatMessage textMessage = ChatMessage.create(to);
            textMessage.setMsgType(1);
            textMessage.setMsgContent(new TextMsg("当前版本不支持该消息，请升级到最新版本"));
            ImMessage textImMessage = ImMessage.createChatSendMsg(textMessage, to);
            IMManager.getInstance().getChatManager().sendCmdMessageDefault(textImMessage);
            Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(to);
            if (con != null) {
                imMessage.setMsgStatus(3);
                con.addLocalMessage(imMessage);
            }
        }
    }

    /**
     * Copies each params entry into a PelmeVelMsg of the given type and sends it as a command
     * message; null params sends the bare type.
     */
    public static void sendPelmeVel(String to, String type, Map<String, String> params) {
        PelmeVelMsg msg = new PelmeVelMsg(type);
        if (params != null) {
            for (String key : params.keySet()) {
                msg.putParam(key, params.get(key));
            }
        }
        ImMessage imMessage = ImMessage.createSendPelmeVel(msg, to);
        IMManager.getInstance().getChatManager().sendCmdMessageDefault(imMessage);
    }

    /**
     * First callback in sendMetaPopMessage: attaches round info, sends, resets the match key, and
     * adds the message to ChatRoundCache when there is a conversation. The Unit return lets it
     * stand where a Kotlin function returning Unit is expected.
     */
    private static Unit afterSendSaveOnly(ImMessage imMessage, Conversation conversation, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, conversation);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        ChatSession.Companion.getInstance().matchKey(to, 0);
        if (conversation != null) {
            ChatRoundCache.addMessage(imMessage, conversation);
        }
        return Unit.INSTANCE;
    }

    /**
     * Does not send. It attaches round info and resets the match key, then adds the message to
     * ChatRoundCache and to the local conversation; both of those steps are skipped for a null
     * conversation.
     */
    private static Unit afterSendNotifyPush(ImMessage imMessage, Conversation conversation, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, conversation);
        ChatSession.Companion.getInstance().matchKey(to, 0);
        if (conversation != null) {
            ChatRoundCache.addMessage(imMessage, conversation);
            conversation.addLocalMessage(imMessage);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as afterSendSaveOnly plus a StringPayload refresh; sendQuotedText uses it as the
     * sending callback.
     */
    private static Unit afterSendNotify(ImMessage imMessage, Conversation conversation, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, conversation);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        ChatSession.Companion.getInstance().matchKey(to, 0);
        if (conversation != null) {
            ChatRoundCache.addMessage(imMessage, conversation);
        }
        EventBusHelper.post(new StringPayload());
        return Unit.INSTANCE;
    }

    /**
     * Looks the conversation up by to each time rather than capturing it, then sends;
     * ChatRoundCache receives the result of the lookup even when that result is null.
     */
    private static Unit afterSendLocalNotify(ImMessage imMessage, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, IMManager.getInstance().getChatManager().getConversationByTo(to));
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        ChatSession.Companion.getInstance().matchKey(to, 0);
        ChatRoundCache.addMessage(imMessage, IMManager.getInstance().getChatManager().getConversationByTo(to));
        return Unit.INSTANCE;
    }

    /**
     * Does not send. It attaches round info, resets the match key and caches the message, then
     * stores it locally only when the conversation exists.
     */
    private static Unit afterSendUpdateLocal(ImMessage imMessage, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, IMManager.getInstance().getChatManager().getConversationByTo(to));
        ChatSession.Companion.getInstance().matchKey(to, 0);
        ChatRoundCache.addMessage(imMessage, IMManager.getInstance().getChatManager().getConversationByTo(to));
        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(to);
        if (con != null) {
            con.addLocalMessage(imMessage);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as afterSendNotifyPush plus a StringPayload refresh; sendQuotedText uses it as its
     * third callback.
     */
    private static Unit afterSendUpdateConv(ImMessage imMessage, Conversation conversation, String to, ImMessage sentMsg) {
        BuzzHelper.INSTANCE.attachRoundInfo(imMessage, conversation);
        ChatSession.Companion.getInstance().matchKey(to, 0);
        if (conversation != null) {
            ChatRoundCache.addMessage(imMessage, conversation);
            conversation.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new StringPayload());
        return Unit.INSTANCE;
    }

    /**
     * Used by sendTextMessageWithTime. It calls cacheAndSendMessage instead of sendMessage and
     * skips the round-info and match-key steps.
     */
    private static Unit retrySend(ImMessage imMessage, ImMessage sentMsg) {
        IMManager.getInstance().getChatManager().cacheAndSendMessage(imMessage);
        return Unit.INSTANCE;
    }

    /**
     * Stores a web-link card locally only; nothing is sent. An empty link or an empty conversation
     * id returns silently.
     */
    private void sendWebLink(ChatShareInfo chatShareInfo) {
        if (TextUtils.isEmpty(chatShareInfo.linkUrl) || TextUtils.isEmpty(conversationId)) {
            return;
        }
        // The limit is 500 characters: a link of 500 passes, while one of 501 shows the toast and
        // stops.
        if (chatShareInfo.linkUrl.length() > 500) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }
        WebLinkModel webLinkModel = new WebLinkModel();
        webLinkModel.setExternalLink(chatShareInfo.linkUrl);
        JsonMsg jsonMsg = new JsonMsg("webLink", GsonTool.entityToJson(webLinkModel));
        ChatMessage webLinkChatMsg = ChatMessage.create(conversationId);
        webLinkChatMsg.setMsgType(35);
        webLinkChatMsg.setMsgContent(jsonMsg);
        webLinkChatMsg.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(webLinkChatMsg, conversationId);
        fragment.getConversation().addLocalMessage(imMessage);
        fragment.refreshMenuStatus();
        EventBusHelper.post(new SingleRefreshChatEvent(imMessage.msgId));
    }


    /**
     * Shares with an empty title and description.
     */
    public static void shareChatInfo(ChatShareInfo info, String conversationId) {
        shareChatInfoWithText(info, conversationId, "", "");
    }

    /**
     * Null info or an empty conversation returns. The content comes from ShareLinkMsgBuilder; the
     * message is sent through the chat manager, a refresh is posted and the match key is reset.
     */
    public static void shareChatInfoWithText(ChatShareInfo info, String conversationId, String title, String desc) {
        if (info == null || TextUtils.isEmpty(conversationId)) {
            return;
        }
        JsonMsg content = ShareLinkMsgBuilder.buildShareLinkMsg(info, title, desc);

        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);

        EventBusHelper.post(new StringPayload());
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }


    /**
     * Writes a ChatUser row for the message on the io scheduler, but only when UserSession.isStar
     * is true. The subscription is not kept, so the write cannot be cancelled. imUser is read only
     * inside that branch.
     */
    @SuppressLint("CheckResult")
    private void saveMessageRecord(ImMessage sendingIm, ImUserBean imUser) {
        io.reactivex.Observable.just(sendingIm).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ImMessage>() {
                    @Override
                    public void accept(ImMessage imMessage) throws Exception {
                        if (UserSession.isStar()) {
                            ChatUser imChatUser = new ChatUser();
                            imChatUser.msgType = imMessage.getMsgType();
                            imChatUser.userId = imMessage.getTo();
                            imChatUser.follow = imUser.follow;
                            imChatUser.followed = imUser.followed;
                            imChatUser.signature = imUser.signature;
                            imChatUser.msgStatus = imMessage.getMsgStatus();
                            imChatUser.serverTime = imMessage.serverTime;
                            // A message with no recipient id skips the insert.
                            if (imChatUser.userId != null) {
                                ImChatDatabaseProvider.getInstance().getDatabase().chatUserDao().insert(imChatUser);
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches on shareType 0 to 6, and any other value does nothing. Types 0, 1 and 3 build a
     * message and go through sendChatMessage; 2 handles images, links and videos; 4 sends a
     * gift-invite card directly; 5 stores a web link locally; 6 delegates to shareChatInfo.
     */
    public void shareContent(ChatShareInfo shareInfo, ImUserBean mUser) {
        switch (shareInfo.shareType) {
            case 0:
                //帖子
                final ChatMessage rePostChatMsg = ChatMessage.create(conversationId);
                rePostChatMsg.setMsgType(6);
                RePostMsg txtMsg = new RePostMsg();
                // Strips the officialTag open and close markers; for example,
                // "<officialTag>Hi</officialTag> there" becomes "Hi there". Null or empty content
                // becomes "".
                txtMsg.content = TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
                txtMsg.userSignature = shareInfo.userSignature;
                txtMsg.userAvatarColor = shareInfo.userAvatarColor;
                txtMsg.userAvatarName = shareInfo.userAvatarName;
                // A null type is sent as an empty string rather than an enum name.
                txtMsg.type = shareInfo.type != null ? shareInfo.type.name() : "";
                txtMsg.url = shareInfo.url;
                txtMsg.postId = shareInfo.postId;
                txtMsg.officialTag = shareInfo.officialTag;
                rePostChatMsg.setMsgContent(txtMsg);
                sendChatMessage(ImMessage.createChatSendMsg(rePostChatMsg, conversationId));
                break;
            case 1:
                //名片
                final ChatMessage userCardChatMsg = ChatMessage.create(conversationId);
                userCardChatMsg.setMsgType(10);
                UserCardMsg userMsg = new UserCardMsg();
                userMsg.postCount = shareInfo.postCount;
                userMsg.useDayNum = shareInfo.userDayTime;
                userMsg.userAvatarColor = shareInfo.userAvatarColor;
                userMsg.userAvatarName = shareInfo.userAvatarName;
                userMsg.userId = UserSession.decryptUserId(shareInfo.userIdEcpt);
                userMsg.userSignature = shareInfo.userSignature;
                userCardChatMsg.setMsgContent(userMsg);
                sendChatMessage(ImMessage.createChatSendMsg(userCardChatMsg, conversationId));
                break;
            case 2:
                // An image with a null url is skipped without feedback.
                if (shareInfo.type == MediaType.IMAGE) {
                    if (shareInfo.url == null) {
                        break;
                    }
                    //网络图片先下载再发送
                    if (shareInfo.url.startsWith("http")) {
                        // Glide downloads the image to a file, and the send happens in
                        // onResourceReady, so a failed load sends nothing.
                        Glide.with(fragment.getContext())
                                .asFile()
                                .load(shareInfo.url)
                                .into(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                        sendMediaUri(Uri.fromFile(resource), shareInfo.isFlash, false, false);
                                    }
                                });
                    } else {
                        // A content URI is parsed directly; any other string is treated as a file
                        // path.
                        sendMediaUri(StorageDirs.isContentUri(shareInfo.url) ? Uri.parse(shareInfo.url) : Uri.fromFile(new File(shareInfo.url)), shareInfo.isFlash, false, false);
                    }
                } else if (shareInfo.type == MediaType.LINK) {
                    //传递链接
                    sendShareLink(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, conversationId, "", "", shareInfo.linkType, shareInfo.businessType, shareInfo.shareOutContent);
                } else {
                    // Anything that is neither an image nor a link is treated as a video and needs
                    // mutual follow; otherwise a toast is shown. mUser must be non-null on this
                    // path.
                    if (!mUser.mutualFollow) {
                        ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_be_best_friend_can_to_send_video));
                        return;
                    }
                    sendVideo(shareInfo.url, shareInfo.isFlash, false, null);
                }
                break;
            case 3:
                final ChatMessage tagMessage = ChatMessage.create(conversationId);
                tagMessage.setMsgType(31);
                tagMessage.putTransExt("jumpUrl", shareInfo.shareUrl);
                tagMessage.extMap.put("seeCountStr", shareInfo.shareContent);
                tagMessage.extMap.put("postCountStr", shareInfo.shareTitle);
                tagMessage.extMap.put("coverImgUrl", shareInfo.shareImgUrl);
                ShareTagMsg msg = new ShareTagMsg(shareInfo.tagId, shareInfo.tagName);
                tagMessage.setMsgContent(msg);
                sendChatMessage(ImMessage.createChatSendMsg(tagMessage, conversationId));
                break;
            case 4:
                // The thumb url is written under three keys before the card is sent through the
                // chat manager.
                JsonMsg content = new JsonMsg("glitter_invite_gift");
                content.putExt("thumb", shareInfo.thumbUrl);
                content.putExt("thumbImage", shareInfo.thumbUrl);
                content.putExt("thumbUrl", shareInfo.thumbUrl);
                content.putExt("title", shareInfo.title);
                content.putExt("content", shareInfo.content);
                ChatMessage chatMessage = ChatMessage.create(conversationId);
                chatMessage.setMsgType(35);
                chatMessage.setMsgContent(content);
                chatMessage.notice = "[当前版本过低，请升级版本查看新消息]";
                ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
                IMManager.getInstance().getChatManager().sendMessage(imMessage);
                EventBusHelper.post(new StringPayload());
                break;
            case 5:
                sendWebLink(shareInfo);
                break;
            case 6:
                shareChatInfo(shareInfo, conversationId);
                break;
            default:
                break;
        }
    }

    /**
     * Every '#' is removed from content; for example, "#a#b#" becomes "ab". content must be
     * non-null. Then the message is sent, event 206 is posted and the match key is reset.
     */
    public void sendCampaignInvite(String toUser, String content) {
        JsonMsg msg = new JsonMsg("campaign_invite", "", "当前版本不支持该消息，请升级到最新版本");
        msg.putExt("content", content.replace("#", ""));
        ChatMessage chatMessage = ChatMessage.create(toUser);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(msg);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, toUser);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        EventBusHelper.post(new CameraMessage(206));
        ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
    }

    /**
     * Server route first, then dispatchMessage with send false, so the preview updates without a
     * second network send.
     */
    public void sendExpressionToChat(int expressionId, int type, int width, String gif, int height) {
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(8);
        chatMessage.setMsgContent(new ExpressionMsg(gif, width, height));
        Map<String, Object> map = new HashMap<>();
        map.put("expressionId", "" + expressionId);
        map.put("type", type);
        chatMessage.putTransExt("MSG_TYPE_KEY", "emotion");
        chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        ServerMessageSender.sendToServer(imMessage);
        dispatchMessage(imMessage, false);
    }

    /**
     * Builds a received text with the fixed id RECOMMEND_CHAT_USER_TIP and ack 1, adds it with
     * addMessage and returns it. Nothing is sent, and con must be non-null.
     */
    public ImMessage sendRecommendTip(String dest, Conversation con) {
        ChatMessage chatMessage = ChatMessage.create(dest);
        chatMessage.setMsgType(1);
        chatMessage.setMsgContent(new TextMsg(AppHolder.getContext().getResources().getString(R.string.c_ct_can_you_renmember_me)));
        ImMessage mMessage = ImMessage.createChatReceiveMsg(chatMessage, dest);
        mMessage.setMsgId("RECOMMEND_CHAT_USER_TIP");
        mMessage.setIsAck(1);
        con.addMessage(mMessage);
        return mMessage;
    }

    /**
     * Unlike the static sendMusicPostShare, this goes through sendChatMessage and therefore the
     * chat manager, with the same trans data.
     */
    public void sendMusicPostToChat(String to, Post post) {
        JsonMsg content = new JsonMsg("share_music_post", GsonTool.entityToJson(post));
        final ChatMessage musicMessage = ChatMessage.create(to);
        musicMessage.setMsgType(35);
        musicMessage.setMsgContent(content);
        musicMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        final Map<String, String> map = new HashMap<>();
        map.put("postIdEcpt", "" + post.postIdEcpt);
        musicMessage.putTransExt("MSG_TYPE_KEY", "share_music_post");
        musicMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
        sendChatMessage(ImMessage.createChatSendMsg(musicMessage, to));
    }

    /**
     * Same as sendDice6, but routed through dispatchMessage for the bound conversation.
     */
    public void sendDice6ToChat() {
        SecureRandom random = new SecureRandom();
        int num = random.nextInt(6) + 1;
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(13);
        DiceFingerMsg diceMsg = new DiceFingerMsg(num);
        chatMessage.setMsgContent(diceMsg);
        sendChatMessage(ImMessage.createChatSendMsg(chatMessage, conversationId));
    }

    /**
     * chatShareInfo.post must be non-null. Music stories go to sendMusicStoryToChat; other posts
     * take the server route plus a dispatch that only updates the preview.
     */
    public void shareStaticPostToChat(final ChatShareInfo chatShareInfo) {
        Post post = chatShareInfo.post;
        if (post.type == Media.MUSIC_STORY) {
            sendMusicStoryToChat(conversationId, chatShareInfo);
        } else {
            StringMsg msg = new StringMsg(JsonUtils.toJson2(post));
            ChatMessage chatMsg = ChatMessage.create(conversationId);
            chatMsg.setMsgContent(msg);
            chatMsg.setMsgType(32);
            Map<String, String> map = new HashMap<>();
            map.put("postIdEcpt", post.postIdEcpt);
            chatMsg.putTransExt("MSG_TYPE_KEY", "POST");
            chatMsg.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, conversationId);
            ServerMessageSender.sendToServer(imMessage);
            dispatchMessage(imMessage, false);
        }
    }

    /**
     * Music posts go to sendMusicPostToChat; other posts take the server route plus a dispatch
     * that only updates the preview.
     */
    public void sharePostToChat(final Post sharePost) {
        if (sharePost.type == Media.MUSIC_STORY) {
            sendMusicPostToChat(conversationId, sharePost);
        } else {
            StringMsg strMsg = new StringMsg(JsonUtils.toJson2(sharePost));
            ChatMessage chatMessage = ChatMessage.create(conversationId);
            chatMessage.setMsgContent(strMsg);
            chatMessage.setMsgType(32);
            Map<String, String> map = new HashMap<>();
            map.put("postIdEcpt", sharePost.postIdEcpt);
            chatMessage.putTransExt("MSG_TYPE_KEY", "POST");
            chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
            ServerMessageSender.sendToServer(imMessage);
            dispatchMessage(imMessage, false);
        }
    }

    /**
     * Empty text, an empty conversation id or a null user returns silently. Text recognised as a
     * URL is stored locally as a web-link card instead of being sent.
     */
    public void sendInputText(String text, final IMediaKeyBoard inputKeyBoard, ImUserBean imUserBean) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(conversationId) || imUserBean == null) {
            return;
        }
        // Length is checked before the URL test, so a long URL is refused as well; 500 characters
        // pass, 501 do not.
        if (text.length() > 500) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }
        // 输入内容是链接时只作为网页链接卡片存本地
        if (PattenUtils.isUrl(text)) {
            WebLinkModel webLinkModel = new WebLinkModel();
            webLinkModel.setExternalLink(text);
            JsonMsg jsonMsg = new JsonMsg("webLink", GsonTool.entityToJson(webLinkModel));
            ChatMessage webLinkChatMsg = ChatMessage.create(conversationId);
            webLinkChatMsg.setMsgType(35);
            webLinkChatMsg.setMsgContent(jsonMsg);
            webLinkChatMsg.notice = "当前版本不支持该消息，请升级到最新版本";
            ImMessage imMessage = ImMessage.createChatSendMsg(webLinkChatMsg, conversationId);
            fragment.getConversation().addLocalMessage(imMessage);
            fragment.refreshMenuStatus();
            EventBusHelper.post(new SingleRefreshChatEvent(imMessage.msgId));
            return;
        }

        ChatMessage txtMessage = ChatMessage.create(conversationId);
        txtMessage.setMsgType(1);

        TextMsg txtMsg = new TextMsg(text);

        txtMessage.setMsgContent(txtMsg);
        final ImMessage imMessage = ImMessage.createChatSendMsg(txtMessage, conversationId);
        // Follow flags travel as the strings "1" and "0", next to the sender's signature.
        txtMessage.putTransExt("follow", imUserBean.follow ? "1" : "0");
        txtMessage.putTransExt("followed", imUserBean.followed ? "1" : "0");
        txtMessage.putTransExt("name", UserSession.getCurrentUser().signature);
        // The callbacks: sendMessageCallback sends through dispatchMessage, saveUserCardCallback
        // records a ChatUser row, markMessageSentCallback marks the message sent locally without a
        // network send, and storeDraftText keeps the checker's draft for the next call.
        MessageSendChecker.sendTextWithSensitiveCheck(fragment.getActivity(), draftText, text, conversationId,
                inputKeyBoard, imUserBean, imMessage, this::sendMessageCallback,
                this::saveUserCardCallback, this::markMessageSentCallback, this::storeDraftText);
    }

    private Unit sendMessageCallback(ImMessage sendImgMsg) {
        sendChatMessage(sendImgMsg);
        return Unit.INSTANCE;
    }

    private Unit saveUserCardCallback(ImMessage sendImgMsg, ImUserBean user) {
        saveMessageRecord(sendImgMsg, user);
        return Unit.INSTANCE;
    }

    private Unit storeDraftText(String text) {
        draftText = text;
        return Unit.INSTANCE;
    }

    private Unit markMessageSentCallback(ImMessage sendImgMsg) {
        markSentLocally(sendImgMsg);
        return Unit.INSTANCE;
    }

    /**
     * A null message returns. Otherwise sets status 3 and ack 1, stores the message locally, plays
     * the send sound and refreshes the menu; no network send happens here.
     */
    private void markSentLocally(ImMessage message) {
        if (message == null) {
            return;
        }
        message.setMsgStatus(3);
        message.setIsAck(1);
        fragment.getConversation().addLocalMessage(message);
        NoticeSoundPlayer.getInstance().playSendMsgSound();
        fragment.refreshMenuStatus();
    }

    /**
     * Every instance path that really sends through the chat manager ends here.
     */
    private void sendChatMessage(ImMessage msg) {
        dispatchMessage(msg, true);
    }

    /**
     * send 为 true 时真正发送消息，否则只更新会话的最后一条消息
     */
    public void dispatchMessage(ImMessage message, boolean send) {
        // Type 1 messages must carry a TextMsg. Null content returns silently, and whitespace-only
        // text shows the empty tip and stops: "  " is refused, while " a " is sent unchanged.
        if (message.getChatMessage().getMsgType() == 1) {
            TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
            if (textMsg == null) {
                return;
            }
            if (TextUtils.isEmpty(textMsg.text.trim())) {
                fragment.showEmptyMessageTip();
                return;
            }
        }
        // Round info is attached immediately before the chat manager send.
        if (send) {
            BuzzHelper.INSTANCE.attachRoundInfo(message, fragment.getConversation());
            IMManager.getInstance().getChatManager().sendMessage(message);
        } else {
            // Without a conversation the preview update is skipped, but the analytics log still
            // runs.
            if (fragment.getConversation() != null) {
                fragment.getConversation().setLastMessageInfo(message.getLocalTime(), GroupMessageFormatter.format(message));
            }
            ChatAnalytics.logEvent("发送消息：" + conversationId + "=== 业务自定义不发消息");
        }
        // Both branches end by notifying the fragment and adding the message to ChatRoundCache.
        fragment.onMessageSent();
        ChatRoundCache.addMessage(message, fragment.getConversation());
    }

    /**
     * Flash mode and original cover are both false; only isOriginal is forwarded.
     */
    public void sendMediaUriNoCompress(Uri filePath, boolean isOriginal) {
        sendMediaUri(filePath, false, false, isOriginal);
    }

    /**
     * Wraps one URI in a list and passes no existing message.
     */
    public void sendMediaUri(Uri filePath, boolean isFlashMode, boolean isOriginalCover, boolean isOriginal) {
        sendMediaList(Collections.singletonList(filePath), isFlashMode, isOriginalCover, isOriginal, null);
    }

    /**
     * A content URI is parsed; any other string is treated as a file path.
     */
    public void sendMediaPath(String path, boolean isFlashMode, boolean isOriginalCover, boolean isOriginal) {
        ArrayList<Uri> uriList = new ArrayList<>();
        if (StorageDirs.isContentUri(path)) {
            uriList.add(Uri.parse(path));
        } else {
            uriList.add(Uri.fromFile(new File(path)));
        }
        sendMediaList(uriList, isFlashMode, isOriginalCover, isOriginal, null);
    }

    /**
     * text must be non-null. Whitespace-only text shows the tip instead of being sent; anything
     * else is sent quoting reply.
     */
    private void sendTextIfNotEmpty(ImMessage reply, String text, String conversationId) {
        if (TextUtils.isEmpty(text.trim())) {
            fragment.showEmptyMessageTip();
            return;
        }
        sendQuotedText(reply, text, conversationId);
    }

    /**
     * Empty text or an empty conversation id returns, and more than 500 characters shows a toast.
     * The conversation is created with source sendTextMessage when it is missing. The first
     * callback sends via afterSendNotify; the third only stores via afterSendUpdateConv.
     */
    public static void sendQuotedText(ImMessage sourceMsg, String text, String conversationId) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(conversationId)) {
            return;
        }
        if (text.length() > 500) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_square_inform_remind1));
            return;
        }

        ChatMessage txtMessage = ChatMessage.create(conversationId);
        txtMessage.setMsgType(1);
        TextMsg txtMsg = new TextMsg(text);
        txtMessage.setMsgContent(txtMsg);
        //拼接气泡条
        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            txtMessage.putTransExt("bubble", bubbleText);
        }

        Conversation con = IMManager.getInstance().getChatManager().getConversationByTo(conversationId);
        if (con == null) {
            con = IMManager.getInstance().getChatManager().createConversationWithSource(0, conversationId, true, "sendTextMessage");
        }

        final ImMessage imMessage = ImMessage.createChatSendMsg(txtMessage, conversationId);
        // A quoted message adds its id as quoteOriginMsgId and is attached as quoteMsg; null means
        // plain text.
        if (sourceMsg != null) {
            txtMessage.putTransExt("quoteOriginMsgId", sourceMsg.msgId);
            imMessage.quoteMsg = sourceMsg;
        }
        final Conversation finalCon = con;
        MessageSendChecker.sendTextWithSensitiveCheck(AppListenerHelper.getTopActivity(), "", text, conversationId,
                null, null, imMessage,
                sentMsg -> afterSendNotify(imMessage, finalCon, conversationId, sentMsg), null,
                sentMsg -> afterSendUpdateConv(imMessage, finalCon, conversationId, sentMsg), null);
    }

    /**
     * Plain text with no quote, with the same checks as sendQuotedText.
     */
    public static void sendText(String text, String to) {
        sendQuotedText(null, text, to);
    }

    /**
     * Creates the conversation when it is missing, then passes only the first callback, which
     * calls retrySend; the third slot is null.
     */
    public static void sendTextMessageWithTime(String text, String from, String to, long localTime, long serverTime) {
        ChatMessage txtMessage = ChatMessage.create(to);
        txtMessage.setMsgType(1);
        txtMessage.setMsgContent(new TextMsg(text));
        String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
        if (!TextUtils.isEmpty(bubbleText)) {
            txtMessage.putTransExt("bubble", bubbleText);
        }
        if (IMManager.getInstance().getChatManager().getConversationByTo(to) == null) {
            IMManager.getInstance().getChatManager().createConversationWithSource(0, to, true, "sendTextMessage");
        }
        ImMessage imMessage = ImMessage.createChatSendMsg(txtMessage, to);
        // The times replace the generated values only above 1, so 0 or 1 keep the defaults; a
        // non-empty from replaces the sender.
        if (localTime > 1L) {
            imMessage.localTime = localTime;
        }
        if (serverTime > 1L) {
            imMessage.serverTime = serverTime;
        }
        if (!TextUtils.isEmpty(from)) {
            imMessage.from = from;
        }
        MessageSendChecker.sendTextWithSensitiveCheck(AppListenerHelper.getTopActivity(), "", text, to, null, null, imMessage,
                sentMsg -> retrySend(imMessage, sentMsg), null, null, null);
    }

    /**
     * A new ChatImageSender is created for each call and receives the existing message, if any,
     * for resends.
     */
    public void sendMediaList(List<Uri> mediaList, boolean isFlashMode, boolean isOriginalCover, boolean isOriginal, ImMessage imMessage) {
        new ChatImageSender(fragment, conversationId).sendImages(mediaList, isFlashMode, imMessage, isOriginal);
    }

    /**
     * A null imMsg creates a new video message and stores it locally. A non-null one is a resend
     * and is set back to status 1. In both cases the content is rebuilt from videoPath, the stored
     * message is updated and the file is uploaded; the result arrives in onVideoUploadResult.
     */
    public void sendVideo(String videoPath, boolean isFlashMode, boolean isOriginalCover, ImMessage imMsg) {
        ImMessage sendingMsg;
        if (imMsg == null) {
            //添加到集合
            ChatMessage sendVideoMsg = ChatMessage.create(conversationId);
            // The first two entries of getWH_Q are used as width and height.
            int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), videoPath);
            VideoMsg videoMsg = new VideoMsg("", videoPath, wh_q[0], wh_q[1]);
            sendVideoMsg.setMsgContent(videoMsg);
            sendVideoMsg.setMsgType(4);
            sendVideoMsg.setSnapChat(isFlashMode ? 1 : 0);
            sendingMsg = ImMessage.createChatSendMsg(sendVideoMsg, conversationId);
            this.fragment.getConversation().addLocalMessage(sendingMsg);
            ChatAnalytics.logEvent("新发视频：" + conversationId + "===" + videoPath + "==" + isFlashMode);
        } else {
            sendingMsg = imMsg;
            sendingMsg.setMsgStatus(1);
            ChatAnalytics.logEvent("重发视频：" + conversationId + "===" + videoPath + "==" + isFlashMode);
        }
        this.fragment.refreshMenuStatus();

        //上传文件
        final String qiNiuKey = PathUtil.getMediaPath(UriFileUtils.getFileExtension(".mp4"));
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= 29) {
            String titleName = System.currentTimeMillis() + ".mp4";
            Uri savedUri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), titleName, 0L, Environment.DIRECTORY_DCIM + "/Video");
            String path = savedUri.toString();
        }
        int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), videoPath);
        sendingMsg.getChatMessage().setMsgContent(new VideoMsg("", videoPath, wh_q[0], wh_q[1]));
        this.fragment.getConversation().updateMessage(sendingMsg);

        final ImMessage uploadMessage = sendingMsg;
        // The upload result is passed on with the captured message and path, and progress goes to
        // the item that is listening.
        QiNiuHelper.uploadFileWithProgress("chatNew", qiNiuKey, videoPath, Media.VIDEO.name(), UserSession.encryptUserIdValue(conversationId),
                (isSuccess, msg, key) -> onVideoUploadResult(uploadMessage, videoPath, isSuccess, msg, key),
                new UploadCallBack() {
                    @Override
                    public void onProgress(float percent) {
                        // Progress is dropped while no item has registered a callback under this
                        // message id.
                        Map<String, UploadCallBack> callbacks = AbsChatDualItem.uploadCallbacks;
                        if (callbacks.get(uploadMessage.getMsgId()) != null) {
                            callbacks.get(uploadMessage.getMsgId()).onProgress(percent);
                        }
                    }
                });
    }

    /**
     * On failure: toast, status 5, an async failure notice, a message update, menu refresh, a
     * network warning and a log. On success, key becomes the video url before the sender check.
     */
    private void onVideoUploadResult(ImMessage uploadMessage, String videoPath, boolean isSuccess, String key, String msg) {
        if (!isSuccess) {
            ToastUtils.showText(msg);
            uploadMessage.setMsgStatus(5);
            ChatManager.getInstance().notifySendStatusAsync(false, uploadMessage, "视频上传失败");
            fragment.getConversation().updateMessage(uploadMessage);
            fragment.refreshMenuStatus();
            SWarner.warnForNet(10001, 100604003,
                    "私聊发送视频上传文件失败 filePath：" + videoPath + " ，msg： " + msg);
            ChatAnalytics.logEvent("视频发送失败：文件上传失败" + conversationId + "===" + videoPath + "===" + msg);
            return;
        }
        VideoMsg videoMsg = (VideoMsg) uploadMessage.getChatMessage().getMsgContent();
        if (videoMsg == null) {
            return;
        }
        videoMsg.url = key;
        // The message is sent only if its sender is the current user; otherwise it is marked
        // status 5 and reported as a user-check failure.
        if (uploadMessage.from.equals(UserSession.getCurrentUserId())) {
            sendChatMessage(uploadMessage);
            ChatAnalytics.logEvent("视频发送：文件上传成功" + conversationId + "===" + key);
        } else {
            uploadMessage.setMsgStatus(5);
            fragment.getConversation().updateMessage(uploadMessage);
            ChatManager.getInstance().notifySendStatusAsync(false, uploadMessage, "用户检验失败");
            ChatAnalytics.logEvent("视频发送失败：用户检验失败" + uploadMessage.from + "===" + UserSession.getCurrentUserId() + "===" + key);
        }
    }

    /**
     * A null replyContent returns. With a source message, the reply is sent as quoted text after
     * the empty check.
     */
    public void sendReferReply(ReplyContent replyContent, String reply, String toUser) {
        if (replyContent == null) {
            return;
        }
        if (replyContent == null || (replyContent.getImMsg() == null)) {
            JsonMsg content = new JsonMsg("refer_reply_card");
            ChatMessage chatMessage = ChatMessage.create(toUser);
            // Without a source message, a refer-reply card is built. question uses fullContent, or
            // showContent when that is empty, and the card takes the server route plus a
            // preview-only dispatch.
            String question = replyContent.getFullContent();
            content.putExt("question", TextUtils.isEmpty(question) ? replyContent.getShowContent() : question);
            content.putExt("answer", reply);
            content.putExt("desc", replyContent.getContent());
            content.putExt("signature", replyContent.getOriginSignature());
            content.putExt("mood", replyContent.getExt());
            content.putExt("isMeta", replyContent.isMeta());
            content.notice = "当前版本不支持该消息，请升级到最新版本";
            chatMessage.setMsgType(35);
            chatMessage.setMsgContent(content);
            chatMessage.setNotice("当前版本不支持该消息，请升级到最新版本");
            chatMessage.putTransExt("MSG_TYPE_KEY", "refer_reply_card");
            chatMessage.putTransExt("MSG_TRANS_DATA", content.content);
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, toUser);
            ServerMessageSender.sendToServer(imMessage);
            dispatchMessage(imMessage, false);
        } else {
            sendTextIfNotEmpty(replyContent.getImMsg(), reply, toUser);
        }
    }

    /**
     * New messages get the bubble text, are stored locally, and then get audioMsgTime and
     * audioFileSign. A non-null imMsg is a resend reset to status 1. The upload is requested
     * through requestUploadToken and finishes in onAudioUploadResult.
     */
    public void sendAudio(String path, int duration, ImMessage imMsg) {
        ImMessage sendingMsg;
        if (imMsg == null) {
            //添加到集合
            ChatMessage sendAudioMsg = ChatMessage.create(conversationId);
            AudioMsg audioMsg = new AudioMsg("", path, duration, "");
            sendAudioMsg.setMsgContent(audioMsg);
            sendAudioMsg.setMsgType(5);
            sendingMsg = ImMessage.createChatSendMsg(sendAudioMsg, conversationId);

            //添加气泡条
            String bubbleText = ChatMsgHelper.getInstance().getBubbleText();
            if (!TextUtils.isEmpty(bubbleText)) {
                sendAudioMsg.putTransExt("bubble", bubbleText);
            }

            this.fragment.getConversation().addLocalMessage(sendingMsg);
            // 添加文件签名扩展字段
            String fileSign = "";
            byte[] data = FileUtil.readBytes(path);
            // One millis value feeds both the signature call and audioMsgTime. audioFileSign stays
            // empty when the file cannot be read or the result is null.
            long millis = System.currentTimeMillis();
            if (data != null) {
                fileSign = StarringPowerful.j(data, millis);
            }
            sendAudioMsg.putTransExt("audioMsgTime", millis);
            sendAudioMsg.putTransExt("audioFileSign", fileSign == null ? "" : fileSign);
        } else {
            sendingMsg = imMsg;
            sendingMsg.setMsgStatus(1);
        }
        this.fragment.refreshMenuStatus();
        final ImMessage uploadMessage = sendingMsg;

        //上传文件
        requestUploadToken(UserSession.encryptUserIdValue(conversationId), path, Media.AUDIO.name(),
                (isSuccess, key, msg) -> onAudioUploadResult(uploadMessage, path, isSuccess, key, msg));
    }

    /**
     * Fetches a chatNew upload token, then uploads the file with it.
     */
    public void requestUploadToken(String userIdEcpt, String path, String mediaType, QiNiuHelper.NetCallback callback) {
        UploadApiService.getNewUploadToken("chatNew", path, mediaType, userIdEcpt, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, callback);
            }

            @Override
            public void onError(int code, String error) {
                // A token error reports false, a null key and a network message through the same
                // callback, so callers handle a single failure path.
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * On failure: toast, status 5, a message update, menu refresh and a network warning. On
     * success, key becomes the audio url.
     */
    private void onAudioUploadResult(ImMessage uploadMessage, String path, boolean isSuccess, String key, String msg1) {
        if (!isSuccess) {
            ToastUtils.showText(msg1);
            uploadMessage.setMsgStatus(5);
            fragment.getConversation().updateMessage(uploadMessage);
            fragment.refreshMenuStatus();
            SWarner.warnForNet(10001, 100604001,
                    "私聊发送语音上传文件失败 filePath：" + path + " ，msg： " + msg1);
            return;
        }
        AudioMsg audioMsg = (AudioMsg) uploadMessage.getChatMessage().getMsgContent();
        if (audioMsg == null) {
            return;
        }
        audioMsg.url = key;
        // Any exception from the call inside is printed, and the send continues.
        try {
            InfoGather.g(getClass().getName(), Thread.currentThread().getStackTrace()[1].getMethodName(), String.class, Integer.class, ImMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same sender check as for video, but a mismatch only sets status 5 and updates the
        // message, without a notice.
        if (uploadMessage.from.equals(UserSession.getCurrentUserId())) {
            sendChatMessage(uploadMessage);
        } else {
            uploadMessage.setMsgStatus(5);
            fragment.getConversation().updateMessage(uploadMessage);
        }
    }

    public void sendPokeMessage(String to, String pokeType) {
        // 1秒内重复发送同一种戳一戳时忽略
        if (!TextUtils.isEmpty(lastPokeType) && lastPokeType.equals(pokeType) && System.currentTimeMillis() - lastPokeTime < 1000L) {
            return;
        }
        // Only a poke that is actually sent updates the timestamp. Taps of one type at 0, 600 and
        // 1200 ms send at 0 and 1200 only; a different type is never blocked.
        lastPokeType = pokeType;
        lastPokeTime = System.currentTimeMillis();
        JsonMsg content = new JsonMsg(pokeType, "", "当前版本不支持该消息，请升级到最新版本");
        ChatMessage chatMessage = ChatMessage.create(to);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, to);
        if (KeywordSetHolder.INSTANCE.getCache() != null) {
            KeywordSetHolder.INSTANCE.getCache().add(imMessage.msgId);
        }
        sendChatMessage(imMessage);
        // Types without a poke code (below 0) skip the delayed report.
        int pokeCode = CommonEmojiBean.getPokeCode(pokeType);
        if (pokeCode > -1) {
            LightExecutor.executeInMainDelayed(new NamedTask("sendPoktItDesc") {

                @Override
                public void execute() {
                    ChatRequestHelper.sendPokeItDesc(UserSession.encryptUserIdValue(to), pokeCode, null);
                }
            }, 300L);
        }
    }

    /**
     * Pat carrying the sender's signature, with receiverDesc as notice, sent through the chat
     * manager; then event 206 is posted and the match key is reset.
     */
    public static void sendPatIt(String receiverDesc, String receiver) {
        JsonMsg content = new JsonMsg("pat_it");
        content.putExt("content", UserSession.getCurrentUser().signature);
        content.putExt("notice", receiverDesc);
        ChatMessage chatMsg = ChatMessage.create(receiver);
        chatMsg.setMsgType(35);
        chatMsg.setMsgContent(content);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMsg, receiver);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);

        EventBusHelper.post(new CameraMessage(206));
        ChatSession.Companion.getInstance().matchKey(receiver, 0);
    }

    /**
     * isOpposite true builds a pat with null content and only stores it in the fragment's
     * conversation. false carries both signatures, sends and resets the match key. Event 206 is
     * posted either way.
     */
    public void sendPatItToUser(ImUserBean toUser, boolean isOpposite) {
        JsonMsg content;
        if (isOpposite) {
            content = new JsonMsg("pat_it", null);
        } else {
            content = new JsonMsg("pat_it");
            content.putExt("content", UserSession.getCurrentUser().signature);
            content.putExt("notice", toUser.signature);
        }
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(content);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conversationId);
        if (!isOpposite) {
            IMManager.getInstance().getChatManager().sendMessage(imMessage);
            ChatSession.Companion.getInstance().matchKey(imMessage.to, 0);
        } else {
            fragment.conversation.addLocalMessage(imMessage);
        }
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * type is a separate trans extension here, whereas sendExpressionToChat puts it inside
     * MSG_TRANS_DATA; the message is sent through dispatchMessage.
     */
    public void sendEmotionWithType(String type, int expressionId, int width, String gif, int height) {
        //添加到集合
        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgType(8);
        chatMessage.setMsgContent(new ExpressionMsg(gif, width, height));
        final Map<String, String> map = new HashMap<>();
        map.put("expressionId", "" + expressionId);
        chatMessage.putTransExt("MSG_TYPE_KEY", "emotion");
        chatMessage.putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(map));
        chatMessage.putTransExt("type", type);
        sendChatMessage(ImMessage.createChatSendMsg(chatMessage, conversationId));
    }

}
