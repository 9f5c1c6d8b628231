/*
 * Wraps per-user ObjectBox stores and routes message and session reads and writes to three DAOs.
 * In most methods a chatType of 1, or a message type of 10 for writes, goes to groupMsgDao; other
 * values go to chatMsgDao, and session records go to chatSessionDao. Group ids are first passed
 * through GroupMsgDb.parseId. switchUser opens the store and creates the DAOs, so it must succeed
 * before any query; the singleton constructor calls it for the bridge's current user. Message
 * writes synchronize on the instance and session writes on a separate lock, while most reads take
 * no lock.
 */
package cn.syvefen.imlib.database;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.IMCrashHelper;

import app.im.ImSdkBridge;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.db2.GroupMessageStore;
import app.chat.db2.MsgDbHandler;
import app.chat.db2.SessionDbHandler;

import app.im3.CollectionUtils;
import app.im3.MapBuilder;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import app.im3.TimeUtils2;

public class ChatDbManager {

    /**
     * Static and shared by every caller. It selects the store that getBoxStore returns, and the
     * background task started by switchUserInternal also reads it.
     */
    public static String currentUserId;
    private static final String rootDir = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "soul" + File.separator + "im";
    /**
     * Stores opened so far, keyed by user id. An entry is replaced only when a switch is forced.
     */
    private final Map<String, BoxStore> boxStores = new HashMap<>();
    private MsgDbHandler chatMsgDao;
    private SessionDbHandler chatSessionDao;
    private GroupMessageStore groupMsgDao;
    /**
     * Guards session writes separately from the synchronized message writes, so the two kinds of
     * write do not wait on each other.
     */
    private Object lock = new Object();

    /**
     * Opens the store for the bridge's current user on first use. If that id is empty, the DAOs
     * stay null until switchUser is called with a non-empty id.
     */
    private ChatDbManager() {
        switchUser(ImSdkBridge.getContext(), ImSdkBridge.getUserId());
        ImSdkBridge.traceLog("pef", "im_chat_db_init", MapBuilder.emptyMap());
    }

    private static class InstanceHolder {
        static ChatDbManager INSTANCE = new ChatDbManager();
    }

    /**
     * Returns chatMsgDao.countBySession for the session. Its only caller is getTimestamp, which
     * turns a null result into 0.
     */
    private Long queryTimestamp(String sessionId) {
        return chatMsgDao.countBySession(sessionId);
    }

    public static ChatDbManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An empty sessionId returns true without a query. Otherwise the result is the chosen DAO's
     * existence check on that id: groupMsgDao for chatType 1, chatMsgDao for any other value.
     */
    public boolean isSessionEmpty(int chatType, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return true;
        }
        if (chatType == 1) {
            return groupMsgDao.existsByMsgId(sessionId);
        } else {
            return chatMsgDao.existsMsgId(sessionId);
        }
    }

    public void updateMsgContent(String msgId, String msgContent) {
        chatMsgDao.markPendingDone(msgId, msgContent);
    }

    public void deleteMsgs(String msgId) {
        chatMsgDao.markSendFailed(msgId);
    }

    /**
     * chatType 1 always yields 0 without a query; other types are counted in chatMsgDao for the
     * session.
     */
    public long countUnread(int chatType, String sessionId) {
        if (chatType == 1) {
            return 0;
        }
        return chatMsgDao.countByDateGroup(sessionId);
    }

    /**
     * Null or empty lists return before any DAO is touched. The instance lock serializes this
     * method with the other synchronized message writes.
     */
    public synchronized void insertMsgs(int chatType, List<ImMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        if (chatType == 1) {
            groupMsgDao.saveAll(messages);
        } else {
            chatMsgDao.saveMsgs(messages);
        }
    }

    /**
     * Routes by the message's own type rather than by a chatType argument: type 10 goes to
     * groupMsgDao and every other type to chatMsgDao. A null message is ignored.
     */
    public synchronized void insertMsg(ImMessage msg) {
        if (msg == null) return;
        if (msg.getMsgType() == 10) {
            groupMsgDao.saveOrUpdate(msg);
        } else {
            chatMsgDao.saveMsg(msg);
        }
    }

    public void updateSession(ChatSessionDb sessionDb) {
        synchronized (lock) {
            chatSessionDao.saveSessionIfAbsent(sessionDb);
        }
    }

    /**
     * All sessions are saved under a single hold of lock, so no single-session update can
     * interleave with the batch. The map keys are not used.
     */
    public void updateSessions(Map<String, ChatSessionDb> sessions) {
        synchronized (lock) {
            for (ChatSessionDb session : sessions.values()) {
                chatSessionDao.saveSession(session);
            }
        }
    }

    /**
     * Converts the stored row through MessageConverter. Here the group msgId is looked up as
     * given, whereas getMsgById parses it first.
     */
    public ImMessage getMsg(String msgId, int chatType) {
        if (chatType == 1) {
            GroupMsgDb msg = groupMsgDao.findByMsgId(msgId);
            return cn.syvefen.imlib.msg.MessageConverter.fromGroupMsg(msg);
        } else {
            ChatMsgDb msg = chatMsgDao.findByMsgId(msgId);
            return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(msg);
        }
    }

    /**
     * For chatType 1, msgId is passed through GroupMsgDb.parseId while sessionId is passed as
     * given; the chat path takes both as strings.
     */
    public ImMessage getMsgById(String sessionId, int chatType, String msgId) {
        if (chatType == 1) {
            GroupMsgDb msg = groupMsgDao.findByMsgIdInSession(sessionId, GroupMsgDb.parseId(msgId));
            return cn.syvefen.imlib.msg.MessageConverter.fromGroupMsg(msg);
        } else {
            ChatMsgDb msg = chatMsgDao.findByMsgIdAndSession(sessionId, msgId);
            return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(msg);
        }
    }

    public List<ImMessage> queryMsgs(int chatType, String sessionId, String msgId, long timestamp, int count, @QueryDirect int queryDirect) {
        return queryMsgsFiltered(chatType, sessionId, msgId, timestamp, count, queryDirect, null, true);
    }

    /**
     * Always returns a new list, which is empty for an empty sessionId or a null DAO result, so
     * callers may modify it. For group sessions, sessionId goes through GroupMsgDb.parseId. A null
     * includeMsgTypes is passed on unchanged.
     */
    public List<ImMessage> queryMsgsFiltered(int chatType, String sessionId, String msgId, long timestamp, int count, @QueryDirect int queryDirect, List<Integer> includeMsgTypes, boolean ignoreReferenceUserMsg) {
        List<ImMessage> result = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return result;
        }
        List<ImMessage> list;
        if (chatType == 1) {
            list = groupMsgDao.queryHistory(GroupMsgDb.parseId(sessionId), msgId, timestamp, count, queryDirect, includeMsgTypes, ignoreReferenceUserMsg);
        } else {
            list = chatMsgDao.pageMessages(sessionId, msgId, timestamp, count, queryDirect, includeMsgTypes, ignoreReferenceUserMsg);
        }
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    /** The newest gap marker (GroupMsg.TYPE_GAP) of a group, or null; other chat types have none. */
    public ImMessage findGapMsg(int chatType, String sessionId) {
        if (chatType != 1) {
            return null;
        }
        List<Integer> types = new ArrayList<>();
        types.add(cn.syvefen.imlib.msg.group.GroupMsg.TYPE_GAP);
        List<ImMessage> list = queryMsgsFiltered(chatType, sessionId, null, 0, 1, 1, types, false);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ImMessage> queryMsgsByIds(List<String> msgIds, int chatType) {
        if (chatType == 1) {
            return groupMsgDao.findByMsgIds(msgIds);
        } else {
            return chatMsgDao.listByMsgIds(msgIds);
        }
    }

    public ImMessage queryLastMsg(int chatType, String sessionId) {
        if (chatType == 1) {
            GroupMsgDb msg = groupMsgDao.findLatestInSession(GroupMsgDb.parseId(sessionId));
            return cn.syvefen.imlib.msg.MessageConverter.fromGroupMsg(msg);
        } else {
            return chatMsgDao.getLastMessage(sessionId);
        }
    }

    /**
     * chatType 1 returns null without a query. Other types convert the result of
     * chatMsgDao.findOldestByDate; note that this DAO call takes date first and sessionId second.
     */
    public ImMessage queryLastMsgFrom(String sessionId, int chatType, String date) {
        if (chatType == 1) {
            return null;
        }
        return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(chatMsgDao.findOldestByDate(date, sessionId));
    }

    public ImMessage queryLatestMsg(int chatType) {
        if (chatType == 1) {
            GroupMsgDb msg = groupMsgDao.findLatestAny();
            return cn.syvefen.imlib.msg.MessageConverter.fromGroupMsg(msg);
        } else {
            ChatMsgDb msg = chatMsgDao.findLatest();
            return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(msg);
        }
    }

    public ImMessage queryFirstMsg(int chatType, String sessionId) {
        if (chatType == 1) {
            GroupMsgDb msg = groupMsgDao.findOldestInSession(GroupMsgDb.parseId(sessionId));
            return cn.syvefen.imlib.msg.MessageConverter.fromGroupMsg(msg);
        } else {
            ChatMsgDb msg = chatMsgDao.findOldestBySession(sessionId);
            return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(msg);
        }
    }

    /**
     * Group chats log and return null. For other types the varargs array goes to the DAO
     * unchanged, so a call with no types passes a zero-length array.
     */
    public ImMessage queryLastNotIn(int chatType, String sessionId, int... type) {
        if (chatType == 1) {
            MsgTypeNames.logDebug("queryLastNotIn 群聊暂不支持");
            //todo 群聊暂不支持
            return null;
        }
        return cn.syvefen.imlib.msg.MessageConverter.fromChatMsg(chatMsgDao.findFirstBySessionAndTypes(sessionId, type));
    }


    /**
     * An empty sessionId or chatType 1 gives a fresh empty list. The start and end bounds are used
     * only for the chat path.
     */
    public List<String> queryMsgIds(int chatType, String sessionId, long start, long end) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId) || chatType == 1) {
            return result;
        }
        return chatMsgDao.listDatesBetween(sessionId, start, end);

    }

    public List<ImMessage> queryMsgsBySession(String sessionId, int chatType) {
        if (chatType == 1) {
            return new ArrayList<>();
        }
        return chatMsgDao.listByQuoteMsgId(sessionId);
    }

    /**
     * Takes the same route as queryMsgsFiltered with no anchor message, timestamp 0, direction 1,
     * no type filter and ignoreReferenceUserMsg set to false. The result is always a fresh list.
     */
    public List<ImMessage> queryRecentMsgs(int chatType, String sessionId, int count) {
        List<ImMessage> result = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return result;
        }

        List<ImMessage> list;
        if (chatType == 1) {
            list = groupMsgDao.queryHistory(GroupMsgDb.parseId(sessionId), null, 0, count, 1, null, false);
        } else {
            list = chatMsgDao.pageMessages(sessionId, null, 0, count, 1, null, false);
        }

        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * Reads only chatMsgDao, whatever the chat type. An empty msgId returns null without a query.
     */
    public ChatMsgDb getMsgDb(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        ChatMsgDb msg = chatMsgDao.findByMsgId(msgId);
        return msg;
    }

    /**
     * Performs the same lookup as getMsgDb, then converts the row with buildFromChatMsg and false
     * as its flag.
     */
    public ImMessage getMsgModel(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        ChatMsgDb msgDb = chatMsgDao.findByMsgId(msgId);
        ImMessage msg = cn.syvefen.imlib.msg.MessageConverter.buildFromChatMsg(msgDb, false);
        return msg;
    }

    public ChatSessionDb getSession(String sessionId) {
        return chatSessionDao.findSession(sessionId);
    }

    public List<ImMessage> queryMsgsAround(int chatType, String sessionId, String msgId, int count, String cursor) {
        if (chatType == 1) {
            return groupMsgDao.searchTextHistory(GroupMsgDb.parseId(sessionId), msgId, count, cursor);
        } else {
            return chatMsgDao.searchMessages(sessionId, msgId, count, cursor);
        }
    }

    /**
     * Walks the first sessionCount sessions in getRecentSessions order and keeps each non-null
     * match for cursor. For example, sessionCount 5 with 3 sessions checks 3. When no session is
     * checked, because the list is empty or sessionCount is 0 or less, the result is null rather
     * than an empty list.
     */
    public List<ImMessage> querySessionsLastMsgs(int sessionCount, String cursor) {
        List<ChatSessionDb> sessions = getRecentSessions();
        final int count = Math.min(sessionCount, sessions.size());
        if (count > 0) {
            List<ImMessage> msgs = new ArrayList<>();
            ImMessage msg;
            for (int i = 0; i < count; i++) {
                if (sessions.get(i).chatType == 1) {
                    msg = groupMsgDao.findLatestTextMatch(cursor, GroupMsgDb.parseId(sessions.get(i).sessionId));
                } else {
                    msg = chatMsgDao.findTextMessageWithCount(cursor, sessions.get(i).sessionId);
                }
                if (msg != null) {
                    msgs.add(msg);
                }
            }
            return msgs;
        }
        return null;
    }

    /**
     * Removes only messages; the session record stays, unlike in deleteAllOf.
     */
    public void deleteSessionMsgs(int chatType, String sessionId) {
        if (chatType == 1) {
            groupMsgDao.deleteBySession(GroupMsgDb.parseId(sessionId));
        } else {
            chatMsgDao.deleteBySession(sessionId);
        }
    }

    public void clearSession(String sessionId) {
        chatMsgDao.fillMissingTexts(sessionId);
    }

    /**
     * Passes the id to both the session DAO and the chat message DAO; groupMsgDao is not touched.
     */
    public void deleteSession(String sessionId) {
        chatSessionDao.markSessionRead(sessionId);
        chatMsgDao.markSessionRead(sessionId);
    }

    public synchronized void updateMsg(ImMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMsgType() == 10) {
            groupMsgDao.updateIfExists(message);
        } else {
            chatMsgDao.updateMsg(message);
        }
    }

    /**
     * Rewrites each row's date field from its serverTime, one page of pageSize rows at a time.
     * After each page, start becomes the last row's serverTime, and the method calls itself again
     * while the page was full. For example, with pageSize 100 and the DAO returning 100, 100 and
     * then 50 rows, three passes run and the third stops. Each full page adds one stack frame.
     * chatType 1 returns at once.
     */
    public void correctMsgDates(int chatType, final String sessionId, final int pageSize, long start) {
        if (chatType == 1) {
            return;
        }
        final long timeStart = System.currentTimeMillis();
        final List<ChatMsgDb> chatMsgList = chatMsgDao.listRecentMessages(sessionId, start, pageSize);

        if (CollectionUtils.isEmpty(chatMsgList)) {
            return;
        }

        for (ChatMsgDb chatMsg : chatMsgList) {
            chatMsg.date = TimeUtils2.formatTimestamp(chatMsg.serverTime);
            start = chatMsg.serverTime;
        }
        chatMsgDao.saveAllDbs(chatMsgList);

        MsgTypeNames.logDebug(String.format("chat_msg_correct_date 成功更新%d条数，pagesize %d，耗时：%d", chatMsgList.size(), pageSize, (System.currentTimeMillis() - timeStart)));
        if (chatMsgList.size() == pageSize) {
            correctMsgDates(chatType, sessionId, pageSize, start);
        }
    }

    public void updateMsgDb(ChatMsgDb msg) {
        chatMsgDao.putDb(msg);
    }

    /**
     * Routes type 10 to groupMsgDao.removeByMessage and every other type to
     * chatMsgDao.deleteByMsgId. A null message is ignored.
     */
    public synchronized void saveMsg(ImMessage msg) {
        if (msg == null) return;
        if (msg.getMsgType() == 10) {
            groupMsgDao.removeByMessage(msg);
        } else {
            chatMsgDao.deleteByMsgId(msg);
        }
    }

    public void saveSession(ChatSessionDb sessionDb) {
        chatSessionDao.updateExtInfo(sessionDb);
    }

    public synchronized void deleteMsgIds(List<String> msgIds, int chatType) {
        if (chatType == 1) {
            groupMsgDao.removeByMsgIds(msgIds);
        } else {
            chatMsgDao.deleteByMsgIds(msgIds);
        }
    }

    public void updateSessionField(String sessionId, String conversationId) {
        chatSessionDao.updateLastMsgText(sessionId, conversationId);
    }

    /**
     * sessionId goes through GroupMsgDb.parseId, and only groupMsgDao is queried.
     */
    public synchronized long countMsgs(String sessionId, long start, long end) {
        return groupMsgDao.countMessagesInRange(GroupMsgDb.parseId(sessionId), start, end);
    }

    public void updateSessionTime(long timeStamp, String sessionId, String conversationId) {
        chatSessionDao.updateLastMessage(timeStamp, sessionId, conversationId);
    }

    /**
     * Deletes the id from both message stores and then removes the session record, so the caller
     * does not need to know the chat type.
     */
    public synchronized void deleteAllOf(String sessionId) {
        chatMsgDao.deleteBySession(sessionId);
        groupMsgDao.deleteBySession(GroupMsgDb.parseId(sessionId));
        chatSessionDao.deleteSession(sessionId);
    }

    public void updateSessionInfo(ChatSessionDb chatSessionDb) {

        chatSessionDao.updateUnReadCount(chatSessionDb);
    }

    /**
     * Clears currentUserId only when a store is cached for it. The store itself stays in boxStores
     * and is reused if that user is switched to again without forcing.
     */
    public void releaseUserDb() {
        BoxStore boxStore = boxStores.get(currentUserId);
        if (boxStore != null) {
            currentUserId = null;
        }
    }

    public List<ChatSessionDb> getGroupSessions() {
        return chatSessionDao.listGroupSessions();
    }

    public List<ChatSessionDb> getAllSessions() {
        return chatSessionDao.listAllSessions();
    }

    public List<ChatSessionDb> getRecentSessions() {
        return chatSessionDao.listSessionsByTimestamp();
    }

    public List<ChatSessionDb> getSingleSessions() {
        return chatSessionDao.listPrivateSessions();
    }

    /**
     * Returns null before any switch or after releaseUserDb, because the lookup uses the current
     * id.
     */
    public BoxStore getBoxStore() {
        return boxStores.get(currentUserId);
    }

    public MsgDbHandler getMsgDao() {
        return this.chatMsgDao;
    }

    /**
     * Sum of both message stores. reportMessageCounts sends this total alongside the separate
     * group and chat counts.
     */
    public long getTotalCount() {
        return groupMsgDao.countAll() + chatMsgDao.count2();
    }

    public long getGroupMsgCount() {
        return groupMsgDao.countAll();
    }

    /**
     * A null result from runSafely becomes 0.
     */
    public long getTimestamp(String sessionId) {
        Long timestamp = IMCrashHelper.runSafely(() -> queryTimestamp(sessionId));
        return timestamp == null ? 0L : timestamp;
    }

    /**
     * The chat path matches queryLastMsg. The group path here calls findLatestMessage, which
     * yields an ImMessage directly instead of a row that needs converting.
     */
    public ImMessage getLastMsg(int chatType, String sessionId) {
        if (chatType == 1) {
            return groupMsgDao.findLatestMessage(GroupMsgDb.parseId(sessionId));
        } else {
            return chatMsgDao.getLastMessage(sessionId);
        }
    }

    public long getMsgCount(int chatType, String sessionId) {
        if (chatType == 1) {
            return groupMsgDao.countSelfSent(GroupMsgDb.parseId(sessionId));
        } else {
            return chatMsgDao.countOwnMessages(sessionId);
        }
    }

    public List<ChatSessionDb> querySessions(String[] userId, int count) {
        return chatSessionDao.listSessionsByUsers(userId, count);
    }

    public long getChatMsgCount() {
        return chatMsgDao.count2();
    }

    public long countMsgsBetween(String sessionId, long start, long end) {
        return chatMsgDao.countUnreadInRange(sessionId, start, end);
    }

    /**
     * Non-forced switch: repeating the current user returns early, and a store already in
     * boxStores is reused.
     */
    public synchronized void switchUser(Context context, String userId) {
        switchUserInternal(context, userId, false);
    }

    /**
     * currentUserId is set and the store is put in boxStores before the DAOs are rebuilt, so
     * getBoxStore already returns the new user's store when they are created. A forced call closes
     * and reopens that user's store even when it is already current.
     */
    public synchronized void switchUserInternal(Context context, String userId, boolean forcedUpdataFlag) {
        new StringBuilder().append("userId  ").append(userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (userId.equals(currentUserId) && !forcedUpdataFlag) {
            return;
        }
        releaseUserDb();
        currentUserId = userId;
        if (!boxStores.containsKey(userId) || forcedUpdataFlag) {
            BoxStore oldStore = boxStores.get(userId);
            if (oldStore != null) {
                oldStore.close();
            }
            BoxStore boxStore = DbStoreBuilder
                    .builder()
                    .androidContext(context)
                    .name(userId + "db")
                    .maxSizeInKByte(10 * 1024 * 1024)
                    .build();
            boxStores.put(userId, boxStore);
        }
        // New DAO objects replace the old ones on every switch that reaches this point, including
        // a forced switch to the same user.
        chatSessionDao = new SessionDbHandler();
        chatMsgDao = new MsgDbHandler();
        groupMsgDao = new GroupMessageStore();
        // The task reads currentUserId when it runs, not the userId of this call, so a later
        // switch that happens first makes it act on that later user. It passes the user id as the
        // session id to clearSession.
        ThreadHelper.submitFixed(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                clearSession(currentUserId);
            }
        }));
    }

    /**
     * Source-only marker for the direction argument of the query methods. It declares no allowed
     * values, so nothing is checked at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryDirect {
    }
}
