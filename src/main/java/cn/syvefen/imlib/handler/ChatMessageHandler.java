/*
 * Processes batches of one-to-one chat commands. Each command goes into one of three places: a
 * command list (typing, recall, ext, report and some calls), a read list (read, read-all,
 * snapchat), or storage as a chat message. Stored messages are deduplicated, filtered to the
 * logged-in user, and folded into per-peer session rows and any in-memory Conversation. Sessions
 * are written with updateSessions before the messages go through insertMsgs. Quoted originals are
 * then attached and listeners are notified on the main thread. The command and read lists each
 * pass through ChatManager.processMessages before their own listener callback.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.utils.IMCrashHelper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;

import app.im.ImSdkBridge;

import formatter.GroupMessageFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.im3.CollectionUtils;
import app.im3.JsonUtils;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

public class ChatMessageHandler extends BaseMessageHandler {

    /**
     * The peer is the recipient when the current user sent the command, and the sender otherwise.
     * The command type chooses the msgType and which ext fields are copied. Any unlisted type
     * leaves the ChatMessage unchanged before it is wrapped as a received message.
     */
    private ImMessage buildCmdMessage(CommandMessage msg) {
        MsgCommand msgCommand = msg.getMsgCommand();
        ChatMessage chatMessage = ChatMessage.create(msgCommand.getFrom().equals(ImSdkBridge.getUserId()) ? msgCommand.getTo() : msgCommand.getFrom());
        switch (msg.getMsgCommand().getType()) {
            case INPUTSTART:
                chatMessage.setMsgType(22);
                // The bubble ext is copied only when the command carries it, so an INPUTSTART
                // without it has no bubble entry.
                if (msgCommand.containsExtMap("bubble")) {
                    chatMessage.putTransExt("bubble", msgCommand.getExtMapMap().get("bubble"));
                }
                break;
            case INPUTEND:
                chatMessage.setMsgType(23);
                break;
            case RECALL:
                chatMessage.setMsgType(9);
                // Every ext field sent with the recall is passed on to listeners.
                chatMessage.putAllTransExtMap(msgCommand.getExtMapMap());
                break;
            case EXT_CMD:
                chatMessage.setMsgType(29);
                chatMessage.setMsgContent(new ExtChatMsg(
                		msg.getMsgCommand().getExtChatMessage().getContent(),
                		msg.getMsgCommand().getExtChatMessage().getType()));
                break;
            case REPORT:
                chatMessage.setMsgType(20);
                break;
            case MEDIACALL:
                MessageConverter.fillCallInfo(chatMessage, msg);
                //扩展字段
                chatMessage.putAllTransExtMap(msg.getMsgCommand().getExtMapMap());
                break;
            default:
                break;
        }
        return ImMessage.createChatReceiveMsg(chatMessage, msg);
    }

    /**
     * Unlike buildCmdMessage, direction matters here. A receipt sent by the current user becomes a
     * send message addressed to the recipient; any other receipt becomes a received message built
     * from the command.
     */
    private ImMessage buildReadMessage(CommandMessage msg) {
        MsgCommand msgCommand = msg.getMsgCommand();
        ChatMessage chatMessage = ChatMessage.create(msgCommand.getFrom().equals(ImSdkBridge.getUserId()) ? msgCommand.getTo() : msgCommand.getFrom());
        ImMessage imMessage;
        if (msgCommand.getFrom().equals(ImSdkBridge.getUserId())) {
            imMessage = ImMessage.createChatSendMsg(chatMessage, msgCommand.getTo());
        } else {
            imMessage = ImMessage.createChatReceiveMsg(chatMessage, msg);
        }
        switch (msg.getMsgCommand().getType()) {
            case READALL:
                chatMessage.setMsgType(24);
                break;
            case READ:
                chatMessage.setMsgType(25);
                break;
            case SNAPCHAT:
                chatMessage.setMsgType(26);
                chatMessage.putExt("SNAPCHAT", msgCommand.getSnapChatMessage());
                break;
            default:
                break;
        }
        return imMessage;
    }

    /**
     * Returns the result of fillQuotedMsgs, which is always 0, so it can be handed to
     * IMCrashHelper.runSafely as a value-returning lambda.
     */
    private Integer attachQuotes(List<ImMessage> imMsgs) {
        return fillQuotedMsgs(imMsgs);
    }

    /**
     * Each notify helper posts its work to the main thread wrapped in SafeRunnable, and loops over
     * the listener list as it stands when the task runs.
     */
    private void notifyCmdMsgs(List<ImMessage> imMsgs) {
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                    msgListener.onCmdMsgReceive(imMsgs);
                }
            }
        }));
    }

    private void notifyRefreshUi() {
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                    msgListener.onRefreshUi();
                }
            }
        }));
    }

    private void notifyChatMsgs(List<ImMessage> imMsgs) {
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                    // Each listener is wrapped on its own, so a Throwable from one is reported
                    // through IMCrashHelper.onDbError and the remaining listeners still receive
                    // the batch.
                    try {
                        msgListener.onChatMsgReceive(imMsgs);
                    } catch (Throwable e) {
                        IMCrashHelper.onDbError(e);
                    }
                }
            }
        }));
    }

    /**
     * Returns JSON holding only the chatIMSource ext when that key is present, and null otherwise.
     * handleMessages uses it only when the peer has no in-memory Conversation, and the result goes
     * into the session row's extInfo.
     */
    private String buildSourceExt(ImMessage imMessage) {
        String extInfo = null;
        if (imMessage.getChatMessage() != null) {
            Map<String, Object> extMap = new HashMap<>();
            if (imMessage.getChatMessage().extMap.containsKey("chatIMSource")) {
                // The cast requires the stored chatIMSource value to be a String.
                extMap.put("chatIMSource", (String) imMessage.getChatMessage().extMap.get("chatIMSource"));
            }
            if (!extMap.isEmpty()) {
                extInfo = JsonUtils.toJson2(extMap);
            }
        }
        return extInfo;
    }

    /**
     * For each message whose quoteOriginMsgId trans ext is non-empty, loads that message from the
     * single-chat table (type 0) into quoteMsg. Messages without the ext are left untouched.
     * handleMessages calls this after insertMsgs.
     */
    private int fillQuotedMsgs(List<ImMessage> msgs) {
        String quoteOriginMsgIds;
        for (ImMessage msg : msgs) {
            quoteOriginMsgIds = msg.getChatMessage().getStringTransExt("quoteOriginMsgId");
            if (TextUtils.isEmpty(quoteOriginMsgIds)) {
                continue;
            }
            msg.quoteMsg = ChatDbManager.getInstance().getMsg(quoteOriginMsgIds, 0);
        }
        return 0;
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs, boolean isSyncGap) {
        Map<String, ChatSessionDb> sessionDbUpdates = null;
        Map<String, ImMessage> clientMsgIdMap = null;
        List<ImMessage> cmdMsgs = null;
        List<ImMessage> readMsgs = null;
        for (CommandMessage msg : msgs) {
            // A command missing either endpoint is dropped before classification.
            if (TextUtils.isEmpty(msg.getMsgCommand().getFrom())) {
                continue;
            }
            if (TextUtils.isEmpty(msg.getMsgCommand().getTo())) {
                continue;
            }
            MsgTypeNames.logDebug("收到消息 MSG, messageId=" + msg.getCmdId()
                    + ", type=" + msg.getMsgCommand().getTypeValue());

            switch (msg.getMsgCommand().getType()) {
                case INPUTSTART:
                case INPUTEND:
                case RECALL:
                case EXT_CMD:
                case REPORT:
                    if (cmdMsgs == null) {
                        cmdMsgs = new ArrayList<>();
                    }
                    cmdMsgs.add(buildCmdMessage(msg));
                    // The continue skips the storage path, so command-type messages are never
                    // inserted as chat messages.
                    continue;
                case READALL:
                case READ:
                case SNAPCHAT:
                    if (readMsgs == null) {
                        readMsgs = new ArrayList<>();
                    }
                    readMsgs.add(buildReadMessage(msg));
                    continue;
                case MEDIACALL:
                    // only these call states are command messages, other calls are stored as chat messages
                    if (msg.getMsgCommand().getCallMessage().getCallTypeValue() != 0
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 2
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 3
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 4
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 6
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 5
                            && msg.getMsgCommand().getCallMessage().getTypeValue() != 7) {
                        // This break is reached only when callType is nonzero and type is outside
                        // 2–7, for example callType 1 with type 1; such a call falls through to be
                        // stored as a chat message. With callType 0, or with callType 1 and type
                        // 3, the call instead becomes a command.
                        break;
                    }
                    if (cmdMsgs == null) {
                        cmdMsgs = new ArrayList<>();
                    }
                    cmdMsgs.add(buildCmdMessage(msg));
                    continue;
                default:
                    break;
            }
            // 针对同一个消息被处理两次的情况做下去重判断
            if (clientMsgIdMap != null && clientMsgIdMap.containsKey(msg.getCmdId())
                    || ChatDbManager.getInstance().isSessionEmpty(0, msg.getCmdId())) {
                // Because && binds tighter than ||, the ChatDbManager.isSessionEmpty(0, cmdId)
                // check also runs for the first stored message, when clientMsgIdMap is still null.
                continue;
            }
            //转换为ImMessage
            ImMessage imMessage = MessageConverter.convert(msg);
            // A command that MessageConverter cannot turn into a message is dropped before it
            // touches sessions or the database.
            if (imMessage == null) {
                continue;
            }
            String from = imMessage.from;
            String to = imMessage.to;
            //过滤下跨账户的消息
            if (TextUtils.isEmpty(ImSdkBridge.getUserId()) || !ImSdkBridge.getUserId().equals(from) && !ImSdkBridge.getUserId().equals(to)) {
                // The dropped message is logged and traced with the current user id and both
                // endpoints.
                MsgTypeNames.logDebug("当前消息被过滤：当前登录：" + ImSdkBridge.getUserId() + "==== from：" + from + "== to：" + to);
                Map<String, Object> params = new HashMap<>();
                params.put("cUid", ImSdkBridge.getUserId());
                params.put("from", from);
                params.put("to", to);
                ImSdkBridge.traceLog("pef", "filterMessageSuc", params);
                continue;
            }
            if (clientMsgIdMap == null) {
                clientMsgIdMap = new LinkedHashMap<>();
            }
            // Only messages that passed every filter are tagged and kept. The LinkedHashMap keeps
            // arrival order for insertMsgs and the listeners, and a repeated msgId replaces the
            // earlier entry in place.
            if (isSyncGap) {
                imMessage.putExt(MsgFinHandler.SYNC_FLAG_KEY, true);
            }
            clientMsgIdMap.put(imMessage.getMsgId(), imMessage);
            //保存单聊会话
            String extInfo = null;
            // When the peer's Conversation is loaded, it is updated directly: the message is added
            // to memory, the unread count goes up only for incoming messages whose msgShowType
            // trans ext is not "1", and the last-message info is set. Without a loaded
            // Conversation, only the chatIMSource ext is prepared for the session row.
            Conversation conversation = ChatManager.getInstance().getConversationByTo(from.equals(ImSdkBridge.getUserId()) ? to : from);
            if (conversation != null) {
                //更新当前单聊会话信息。
                conversation.addMessageToMemory(imMessage, true);
                if (to.equals(ImSdkBridge.getUserId())
                        && imMessage.getChatMessage() != null
                        && !"1".equals(imMessage.getChatMessage().getStringTransExt("msgShowType"))) {
                    conversation.incrementUnread();
                }
                conversation.setLastMessageInfo(imMessage.getServerTime(), GroupMessageFormatter.format(imMessage));
            } else {
                extInfo = buildSourceExt(imMessage);
            }
            if (sessionDbUpdates == null) {
                sessionDbUpdates = new ArrayMap<>();
            }
            // Session rows are merged per peer within the batch. The first message creates a row
            // with chatType 0, and later ones overwrite timestamp and lastMsgText, so the row ends
            // up showing the batch's last message for that peer.
            String sessionId = ChatMessage.createSessionId(from.equals(ImSdkBridge.getUserId()) ? to : from);
            ChatSessionDb sessionDb = null;
            if (sessionDbUpdates.containsKey(sessionId)) {
                sessionDb = sessionDbUpdates.get(sessionId);
            } else {
                sessionDb = new ChatSessionDb();
                sessionDb.sessionId = sessionId;
                sessionDb.userId = ImSdkBridge.getUserId();
                sessionDb.toUserId = to.equals(ImSdkBridge.getUserId()) ? from : to;
                sessionDb.chatType = 0;
            }
            sessionDb.timestamp = imMessage.getServerTime();
            sessionDb.lastMsgText = GroupMessageFormatter.format(imMessage);
            // This count is independent of msgShowType: two incoming messages from one peer in a
            // batch add 2 to that row's unReadCount, even when the Conversation counter skipped
            // them.
            if (msg.getMsgCommand().getTo().equals(ImSdkBridge.getUserId())) {
                sessionDb.unReadCount += 1;
            }
            // extInfo is written only when non-empty, so a later message without chatIMSource does
            // not clear an earlier value in the same row.
            if (!TextUtils.isEmpty(extInfo)) {
                sessionDb.extInfo = extInfo;
            }
            sessionDbUpdates.put(sessionId, sessionDb);
        }

        if (sessionDbUpdates != null && sessionDbUpdates.size() != 0) {
            ChatDbManager.getInstance().updateSessions(sessionDbUpdates);
        }

        if (clientMsgIdMap != null && clientMsgIdMap.size() > 0) {
            List<ImMessage> dbSaveMsgs = new ArrayList<>(clientMsgIdMap.values());
            ChatDbManager.getInstance().insertMsgs(0, dbSaveMsgs);
            MsgTypeNames.logDebug("SINGLE MSG 保存数据库完成 " + dbSaveMsgs.size() + "条消息");
            // Quote lookup runs after the insert and before notifyChatMsgs is called. A failure
            // inside it is handled by IMCrashHelper.runSafely and does not stop the notification.
            IMCrashHelper.runSafely(() -> attachQuotes(dbSaveMsgs));
            MsgTypeNames.logDebug("回调给上层" + dbSaveMsgs.size() + "条消息");
            notifyChatMsgs(dbSaveMsgs);
        }

        if (!CollectionUtils.isEmpty(cmdMsgs)) {
            // 回调给上层
            ChatManager.getInstance().processMessages(cmdMsgs);
            notifyCmdMsgs(cmdMsgs);
        }

        // Read messages are processed, but listeners only receive onRefreshUi; the messages
        // themselves are not passed to them.
        if (!CollectionUtils.isEmpty(readMsgs)) {
            ChatManager.getInstance().processMessages(readMsgs);
            notifyRefreshUi();
        }
    }
}
