/*
 * Stores incoming group messages and reports them to listeners. Each command is converted to an
 * ImMessage and checked against a persistent per-user MMKV id store and the batch map. For saveDb
 * messages, the in-memory conversation and the group's session row are updated, and session rows
 * are shared across the batch by group id. After the loop, sessions are written, the messages are
 * inserted with chat type 1, and listeners are notified on the main thread in arrival order.
 */
package cn.syvefen.imlib.handler;

import androidx.collection.ArrayMap;

import app.im.ImSdkBridge;
import app.im.MessageCache;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;

import com.quarolor.im.protos.CommandMessage;
import com.tencent.mmkv.MMKV;

import formatter.GroupMessageFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupHandler extends BaseMessageHandler {

    /**
     * Per-user MMKV stores cached by user id, so each user's store is opened once per process.
     */
    private static final Map<String, MMKV> mmkvByUser = new HashMap<>();

    public static ImMessage buildGroupMessage(CommandMessage commandMessage) {
        return ImMessage.createGroupReceiveMsg(GroupMsg.convert(commandMessage.getGroupCommand()), commandMessage);
    }

    /**
     * Returns true when the id is already in the current user's store. Otherwise it prunes the
     * store if needed, records the id and returns false, so a second call with the same id reports
     * a duplicate.
     */
    private static boolean isDuplicate(String messageId) {

        Map<String, MMKV> localMmkv = mmkvByUser;
        if (!localMmkv.containsKey(ImSdkBridge.getUserId())) {
            localMmkv.put(ImSdkBridge.getUserId(), MMKV.mmkvWithID("soul_im_chat_group_" + ImSdkBridge.getUserId()));
        }

        MMKV mmkv = localMmkv.get(ImSdkBridge.getUserId());
        if (mmkv != null && mmkv.containsKey(messageId)) {
            return true;
        }
        // once more than 300 ids are stored, drop all but the last 50 keys
        if (mmkv != null && mmkv.count() > 300) {
            String[] keys = mmkv.allKeys();
            if (keys != null) {
                // With 301 keys, end is 251, so keys[0..250] are removed and 50 remain before the
                // new id is added. The keys kept are the last 50 in allKeys order.
                int end = keys.length - 50;
                for (int i = 0; i < end; i++) {
                    mmkv.remove(keys[i]);
                }
            }
        }
        if (mmkv != null) {
            mmkv.putString(messageId, "");
        }
        return false;
    }

    /**
     * Adds a non-duplicate message to result. For a saveDb message it also updates the
     * conversation and the batch's session row for its group.
     */
    public static void handleGroupMessage(CommandMessage message,
                                          Map<String, ChatSessionDb> chatSessionDbs,
                                          Map<String, ImMessage> result) {
        MsgTypeNames.logDebug("收到消息 GROUP, messageId=" + message.getCmdId() + ", type=" + message.getGroupCommand().getType());

        ImMessage chatMessage = buildGroupMessage(message);
        final String sessionId = chatMessage.getGroupMsg().groupId;

        if (isDuplicate(chatMessage.msgId)) {
            return;
        }

        if (result.containsKey(chatMessage.msgId)) {
            return;
        }

        result.put(chatMessage.msgId, chatMessage);

        // Only messages flagged saveDb touch the conversation and session. Other messages are
        // still returned for insertion and dispatch.
        if (chatMessage.getGroupMsg().saveDb) {
            final Conversation conversation = ChatManager.getInstance().findConversation(
                    chatMessage.getTo(), 1);
            if (conversation != null) {
                conversation.addMessageToMemory(chatMessage, true);
                // Unread rises only for other users' messages whose offlinePushType is 0. The same
                // rule applies to the session row below.
                if (!chatMessage.getGroupMsg().userId.equals(ImSdkBridge.getUserId()) && chatMessage.getGroupMsg().offlinePushType == 0) {
                    conversation.incrementUnread();
                }
                // Only showType 0 messages change the last-message time and preview text.
                if (chatMessage.getGroupMsg().showType == 0) {
                    conversation.setLastMessageInfo(chatMessage.getServerTime(), GroupMessageFormatter.format(chatMessage));
                }
            }

            // The batch map is checked first so several messages for one group share one row.
            ChatSessionDb sessionDb = chatSessionDbs.get(sessionId);
            if (sessionDb == null) {
                sessionDb = ChatDbManager.getInstance().getSession(sessionId);
                if (sessionDb != null) {
                    // A row loaded from the database has its unread count zeroed. The saved count
                    // then covers only this batch: three qualifying messages give 3.
                    sessionDb.unReadCount = 0;
                }
            }

            if (sessionDb == null) {
                // No stored session exists, so a new group session (chatType 1) is created for the
                // current user with the message time.
                sessionDb = new ChatSessionDb();
                sessionDb.sessionId = chatMessage.getGroupMsg().groupId;
                sessionDb.userId = ImSdkBridge.getUserId();
                sessionDb.toUserId = chatMessage.getGroupMsg().groupId;
                sessionDb.chatType = 1;
                sessionDb.timestamp = chatMessage.getServerTime();
            }

            if (chatMessage.getGroupMsg().showType == 0) {
                sessionDb.timestamp = chatMessage.getServerTime();
                sessionDb.lastMsgText = GroupMessageFormatter.format(chatMessage);
            }

            if (!chatMessage.getGroupMsg().userId.equals(ImSdkBridge.getUserId()) && chatMessage.getGroupMsg().offlinePushType == 0) {
                ++sessionDb.unReadCount;
            }
            // Stored back under the group id so later messages in the batch keep updating the same
            // row.
            chatSessionDbs.put(sessionId, sessionDb);
        }
    }


    private static void notifyGroupListeners(final List<ImMessage> chatMessages) {
        List<MsgListener> systemListeners = IMManager.getInstance().getMsgListeners();
        // Called on the main thread through dispatchGroupMessages, and each listener receives the
        // whole batch.
        for (MsgListener msgListener : systemListeners) {
            msgListener.onGroupChatMsgReceive(chatMessages);
        }
    }

    public static void dispatchGroupMessages(List<ImMessage> imMessages) {
        SafeRunnable runnable = new SafeRunnable(() -> notifyGroupListeners(imMessages));
        ThreadHelper.postMain(runnable);
    }

    @Override
    public void handleMessages(List<CommandMessage> commandMessages) {

        // Insertion order keeps messages in arrival order for both the database insert and the
        // dispatch.
        Map<String, ImMessage> imMessages = new LinkedHashMap<>();

        Map<String, ChatSessionDb> chatSessionDbs = new ArrayMap<>();

        for (CommandMessage message : commandMessages) {
            handleGroupMessage(message, chatSessionDbs, imMessages);
        }

        // Session rows are written before the messages are inserted, and listeners are posted
        // last.
        if (chatSessionDbs.size() != 0) {
            ChatDbManager.getInstance().updateSessions(chatSessionDbs);
        }

        if (imMessages.size() > 0) {
            final List<ImMessage> msgs = new ArrayList<>(imMessages.values());
            ChatDbManager.getInstance().insertMsgs(1, msgs);
            MsgTypeNames.logDebug("GROUP 保存数据库完成 回调给上层" + msgs.size() + "条消息");
            dispatchGroupMessages(msgs);
        }
    }
}
