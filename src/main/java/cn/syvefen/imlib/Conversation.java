package cn.syvefen.imlib;

import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im.ImSdkBridge;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

/**
 * One chat (private, chatType 0, or group, chatType 1) with its stored session row, the messages
 * held in memory (oldest first), its unread count and its extras (kept as JSON in the row's
 * extInfo). Loads run on the serial IM thread and answer on the main thread.
 */
public class Conversation {

    /**
     * A one-shot message id for the open chat page: when set, the page takes its message tail
     * from this id on its next sync and clears it. Kept in memory only.
     */
    public String draftText = "";

    /** Answer of a message load. */
    public interface OnMessagesResult {
        void onResult(List<ImMessage> messages);
    }

    public interface OnImMessageResult {
        void onImMessageResult(ImMessage message);
    }

    private static final Gson GSON = new Gson();

    private final int chatType;
    private final String toUserId;
    private final ChatSessionDb session;
    private final String source;
    private final List<ImMessage> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Object> ext;
    private ImMessage lastMessage;
    private boolean syncEnabled = true;
    private boolean loaded;

    public Conversation(int chatType, String toUserId, ChatSessionDb session) {
        this(chatType, toUserId, session, "");
    }

    public Conversation(int chatType, String toUserId, ChatSessionDb session, String source) {
        this.chatType = chatType;
        this.toUserId = toUserId;
        this.source = source;
        if (session == null) {
            session = new ChatSessionDb();
            session.chatType = chatType;
            session.toUserId = toUserId;
            session.userId = ImSdkBridge.getUserId();
            session.sessionId = chatType == 1 ? toUserId : ChatMessage.createSessionId(toUserId);
        }
        this.session = session;
        Map<String, Object> stored = null;
        if (!TextUtils.isEmpty(session.extInfo)) {
            try {
                stored = GSON.fromJson(session.extInfo, new TypeToken<HashMap<String, Object>>() {}.getType());
            } catch (Exception ignored) {
            }
        }
        ext = stored == null ? new HashMap<>() : stored;
    }

    // ==================== identity ====================

    public String getSessionId() {
        return session.sessionId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getTargetId() {
        return toUserId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getType() {
        return chatType;
    }

    public String getSource() {
        return source;
    }

    public ChatSessionDb getImSession() {
        return session;
    }

    /** With sync off the conversation lives in memory only: nothing is written to the store. */
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    private ChatDbManager db() {
        return ChatDbManager.getInstance();
    }

    private void runDb(Runnable task) {
        if (syncEnabled) {
            ThreadHelper.submitSerial(new SafeRunnable(task));
        }
    }

    // ==================== unread ====================

    public long getUnreadCount() {
        return session.unReadCount;
    }

    public void setUnReadCount(int count) {
        session.unReadCount = Math.max(0, count);
        runDb(() -> db().updateSessionInfo(session));
    }

    public void incrementUnread() {
        setUnReadCount(session.unReadCount + 1);
    }

    public void decrementUnread() {
        setUnReadCount(session.unReadCount - 1);
    }

    public void clearUnread() {
        setUnReadCount(0);
    }

    /** Marks the session and its received messages read in the store, and clears the count. */
    public void markAsRead() {
        session.unReadCount = 0;
        runDb(() -> {
            db().deleteSession(session.sessionId);
            db().updateSessionInfo(session);
        });
    }

    /** With sendReceipt, the newest received message gets a read receipt; done runs on the main thread. */
    public void clearUnreadCount(boolean sendReceipt, Runnable done) {
        markAsRead();
        if (sendReceipt && lastMessage != null && !ImSdkBridge.getUserId().equals(lastMessage.getFrom())) {
            sendReadReceipt(lastMessage);
        }
        if (done != null) {
            ThreadHelper.postMain(new SafeRunnable(done));
        }
    }

    /** Tells the peer that a message was read (chat type 25 with the read message's id). */
    public void sendReadReceipt(ImMessage read) {
        if (read == null || chatType != 0) {
            return;
        }
        ChatMessage chat = ChatMessage.create(toUserId);
        chat.setMsgType(25);
        ImMessage receipt = ImMessage.createChatSendMsg(chat, toUserId, read.getMsgId());
        read.setIsAck(1);
        ChatManager.getInstance().sendCmdMessage(receipt, false);
    }

    // ==================== last message ====================

    /** The text the conversation list shows for the last message (the stored session digest). */
    public String getLastMsgText() {
        return session.lastMsgText;
    }

    public ImMessage getLastMessage() {
        if (lastMessage == null && !messages.isEmpty()) {
            lastMessage = messages.get(messages.size() - 1);
        }
        if (lastMessage == null && syncEnabled) {
            lastMessage = db().queryLastMsg(chatType, session.sessionId);
        }
        return lastMessage;
    }

    public ImMessage getLastDisplayMessage() {
        return getLastMessage();
    }

    public ImMessage queryLatestMessage() {
        return db().queryFirstMsg(chatType, session.sessionId);
    }

    public void setLastMessageInfo(long time, String text) {
        session.timestamp = time;
        session.lastMsgText = text;
        runDb(() -> db().updateSessionTime(time, text, session.sessionId));
    }

    public void updateLastMsgText(String text) {
        session.lastMsgText = text;
        runDb(() -> db().updateSessionField(session.sessionId, text));
    }

    public void updateLastMessageTimestamp(long time, String text) {
        setLastMessageInfo(time, text);
    }

    /** An answer that came back from the network becomes the row's last text and time. */
    public void updateNetAnswer(long time, String text) {
        setLastMessageInfo(time, text);
    }

    // ==================== extras ====================

    public void putExtValue(String key, Object value) {
        ext.put(key, value);
        saveExt();
    }

    public void removeExt(String key) {
        if (ext.remove(key) != null) {
            saveExt();
        }
    }

    private void saveExt() {
        session.extInfo = GSON.toJson(ext);
        runDb(() -> db().saveSession(session));
    }

    public int getExtInt(String key) {
        Object v = ext.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getExtLong(String key) {
        Object v = ext.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public boolean getExtBoolean(String key) {
        Object v = ext.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equals(v.toString());
    }

    public boolean getBoolean(String key) {
        return getExtBoolean(key);
    }

    /** "" when missing. */
    public String getStringExt(String key) {
        Object v = ext.get(key);
        return v == null ? "" : v.toString();
    }

    public String getExtString(String key) {
        return getStringExt(key);
    }

    /** null when missing. */
    public String getExtString2(String key) {
        Object v = ext.get(key);
        return v == null ? null : v.toString();
    }

    // ==================== messages in memory ====================

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMsgId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    /** With replace, a message already held under the same id is replaced in place. */
    public void addMessageToMemory(ImMessage message, boolean replace) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getMsgId());
        if (index >= 0 && replace) {
            messages.set(index, message);
        } else if (index < 0) {
            messages.add(message);
        }
        lastMessage = messages.get(messages.size() - 1);
    }

    /** Adds the message and stores it. */
    public void addMessage(ImMessage message) {
        addMessageToMemory(message, true);
        runDb(() -> db().insertMsg(message));
    }

    public void addLocalMessage(ImMessage message) {
        addMessage(message);
    }

    public void addLocalMessageAt(int index, ImMessage message, boolean save) {
        insertMessage(index, message);
        if (save) {
            runDb(() -> db().insertMsg(message));
        }
    }

    public void insertMessage(int index, ImMessage message) {
        if (message == null) {
            return;
        }
        messages.add(Math.max(0, Math.min(index, messages.size())), message);
    }

    public void updateMemoryMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
        }
    }

    public void updateMessage(ImMessage message) {
        updateMemoryMessage(message);
        runDb(() -> db().updateMsg(message));
    }

    /**
     * A recalled message keeps its place and id and becomes a recall notice (chat type 9); the peer
     * is sent the recall command (chat type 9 with the recalled message's id).
     */
    public void recallMessage(ImMessage message) {
        message.getChatMessage().setMsgType(9);
        updateMessage(message);
        ChatMessage chat = ChatMessage.create(toUserId);
        chat.setMsgType(9);
        ChatManager.getInstance().sendCmdMessage(ImMessage.createChatSendMsg(chat, toUserId, message.getMsgId()), true);
    }

    public void removeMemoryMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    public void removeMessage(String msgId) {
        removeMemoryMessage(msgId);
        List<String> ids = new ArrayList<>();
        ids.add(msgId);
        runDb(() -> db().deleteMsgIds(ids, chatType));
    }

    public void deleteMessages(List<String> msgIds, Runnable done) {
        for (String id : msgIds) {
            removeMemoryMessage(id);
        }
        ThreadHelper.submitSerial(new SafeRunnable(() -> {
            db().deleteMsgIds(msgIds, chatType);
            if (done != null) {
                ThreadHelper.postMain(new SafeRunnable(done));
            }
        }));
    }

    public ImMessage getMessage(String msgId) {
        int index = indexOf(msgId);
        return index >= 0 ? messages.get(index) : db().getMsg(msgId, chatType);
    }

    /** Drops the messages held in memory; the next load reads them from the store again. */
    public void clearMemoryCache() {
        messages.clear();
        lastMessage = null;
        loaded = false;
    }

    public List<ImMessage> getMessagesCopy() {
        return new ArrayList<>(messages);
    }

    public int getMemoryMessageCount() {
        return messages.size();
    }

    public int getMessageSize() {
        return messages.size();
    }

    public boolean isEmpty() {
        return messages.isEmpty() && db().isSessionEmpty(chatType, session.sessionId);
    }

    public void markMessageFailed(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.get(index).setMsgStatus(3);
        }
    }

    /** Messages still being sent (status 1) are marked failed (status 3). */
    public void markPendingAsFailed() {
        for (ImMessage m : messages) {
            if (m.getMsgStatus() == ImMessage.MsgStatus.SEND_BEGIN) {
                m.setMsgStatus(3);
            }
        }
    }

    /** The newest message whose chat type is the given one, or null; answered on the main thread. */
    public void findMessageByType(OnImMessageResult result, int msgType) {
        List<Integer> types = new ArrayList<>();
        types.add(msgType);
        loadAsync(() -> db().queryMsgsFiltered(chatType, session.sessionId, null, 0, 1, 1, types, false),
                list -> result.onImMessageResult(list.isEmpty() ? null : list.get(0)));
    }

    // ==================== loading from the store ====================

    private interface Query {
        List<ImMessage> run();
    }

    private void loadAsync(Query query, OnMessagesResult result) {
        ThreadHelper.submitSerial(new SafeRunnable(() -> {
            List<ImMessage> list = query.run();
            List<ImMessage> safe = list == null ? new ArrayList<>() : list;
            if (result != null) {
                ThreadHelper.postMain(new SafeRunnable(() -> result.onResult(safe)));
            }
        }));
    }

    /**
     * Messages before the anchor (older ones, newest first from the store), put at the start of
     * memory when intoMemory is set.
     */
    public void loadMessagesAsyncInternal(String msgId, long time, int count, OnMessagesResult result, boolean intoMemory) {
        loadAsync(() -> {
            List<ImMessage> list = db().queryMsgs(chatType, session.sessionId, msgId, time, count, 1);
            if (intoMemory) {
                for (ImMessage m : list) {
                    if (indexOf(m.getMsgId()) < 0) {
                        messages.add(0, m);
                    }
                }
            }
            return list;
        }, result);
    }

    /** Messages after the anchor (newer ones). */
    public void loadHistory(String msgId, long time, int count, OnMessagesResult result) {
        loadAsync(() -> db().queryMsgs(chatType, session.sessionId, msgId, time, count, 0), result);
    }

    /** The newest count messages, which replace what memory holds. */
    public void loadLatestMessages(String msgId, int count, OnMessagesResult result) {
        loadAsync(() -> {
            List<ImMessage> list = db().queryMsgs(chatType, session.sessionId, msgId, 0, count, 1);
            List<ImMessage> ordered = new ArrayList<>(list);
            java.util.Collections.reverse(ordered);
            messages.clear();
            messages.addAll(ordered);
            loaded = true;
            return ordered;
        }, result);
    }

    public void loadRecentMessages(int count, OnMessagesResult result) {
        loadAsync(() -> db().queryRecentMsgs(chatType, session.sessionId, count), result);
    }

    public void loadMessagesAround(long time, String msgId, int count, OnMessagesResult result) {
        loadAsync(() -> {
            List<ImMessage> list = new ArrayList<>(db().queryMsgs(chatType, session.sessionId, msgId, time, count, 1));
            java.util.Collections.reverse(list);
            ImMessage anchor = db().getMsg(msgId, chatType);
            if (anchor != null) {
                list.add(anchor);
            }
            list.addAll(db().queryMsgs(chatType, session.sessionId, msgId, time, count, 0));
            return list;
        }, result);
    }

    /** The messages of one day (date text as stored on the messages), oldest first when ascending. */
    public void loadMessages(String date, int count, boolean ascending, OnMessagesResult result) {
        loadAsync(() -> {
            ImMessage first = db().queryLastMsgFrom(session.sessionId, chatType, date);
            if (first == null) {
                return new ArrayList<>();
            }
            List<ImMessage> list = new ArrayList<>();
            list.add(first);
            list.addAll(db().queryMsgs(chatType, session.sessionId, first.getMsgId(), first.serverTime, count <= 0 ? -1 : count, ascending ? 0 : 1));
            return list;
        }, result);
    }

    public void loadMessagesByTypes(String msgId, long time, int count, List<Integer> types, OnMessagesResult result) {
        loadAsync(() -> db().queryMsgsFiltered(chatType, session.sessionId, msgId, time, count, 1, types, false), result);
    }

    public void searchMessages(String keyword, int count, String lastMsgId, OnMessagesResult result) {
        loadAsync(() -> db().queryMsgsAround(chatType, session.sessionId, keyword, count, lastMsgId), result);
    }

    public List<String> getMessageIdsBetween(long start, long end) {
        return db().queryMsgIds(chatType, session.sessionId, start, end);
    }

    /** Loads the newest page once (or again with force), then runs done on the main thread. */
    public void ensureLoaded(boolean force, Runnable done) {
        if (loaded && !force) {
            if (done != null) {
                done.run();
            }
            return;
        }
        loadLatestMessages("", 20, list -> {
            if (done != null) {
                done.run();
            }
        });
    }

    /** Rewrites the stored date text of this chat's messages from their server time, in pages. */
    public void correctMsgDateAsync(int pageSize) {
        runDb(() -> db().correctMsgDates(chatType, session.sessionId, pageSize, 0));
    }
}
