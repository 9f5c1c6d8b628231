/*
 * Stores chat session rows in an ObjectBox box. List queries are scoped to the current user id
 * from ImSdkBridge and ignore case, while single-session lookups and updates go by sessionId
 * alone. Partial updates load the stored row and copy one or two fields onto it before putting it
 * back. saveSession instead merges the incoming row with the stored one and registers sessions it
 * has not seen with ChatManager.
 */
package app.chat.db2;

import android.text.TextUtils;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.database.ChatSessionDb_;

import app.im.ImSdkBridge;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.im3.MsgTypeNames;

/**
 * 存储 I.M. 会话相关
 */
public class SessionDbHandler {

    private Box<ChatSessionDb> box;

    /**
     * Fetches and caches the box on first use.
     */
    private Box<ChatSessionDb> getBox(){
        if (this.box == null) {
            this.box = ChatDbManager.getInstance().getBoxStore().boxFor(ChatSessionDb.class);
        }
        return this.box;
    }

    /**
     * Returns the current user's chatType 0 sessions, with an empty list in place of null.
     */
    public List<ChatSessionDb> listPrivateSessions(){
        List<ChatSessionDb> dbs = getBox().query()
                .equal(ChatSessionDb_.userId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, 0L)
                .build()
                .find();
        if (dbs == null) {
            return new ArrayList<>();
        }
        return dbs;
    }

    /**
     * Returns all of the current user's sessions, latest timestamp first.
     */
    public List<ChatSessionDb> listSessionsByTimestamp(){
        List<ChatSessionDb> dbList = getBox().query()
                .equal(ChatSessionDb_.userId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatSessionDb_.timestamp).build().find();
        return dbList == null ? new ArrayList<>() : dbList;
    }

    /**
     * Copies only unReadCount onto the stored row; an empty id or unknown session changes nothing.
     */
    public void updateUnReadCount(ChatSessionDb session) {
        if (TextUtils.isEmpty(session.sessionId)) {
            return;
        }
        Box<ChatSessionDb> box = getBox();
        ChatSessionDb dbSession = box.query().equal(ChatSessionDb_.sessionId, session.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (null != dbSession) {
            dbSession.unReadCount = session.unReadCount;
            box.put(dbSession);
        }
    }

    /**
     * Sets the timestamp and last text on an existing session; a missing or empty sessionId is a
     * no-op.
     */
    public void updateLastMessage(long timestamp, String lastMsgText, String sessionId) {
        ChatSessionDb imSessionDb = findSession(sessionId);
        if (imSessionDb != null) {
            imSessionDb.timestamp = timestamp;
            imSessionDb.lastMsgText = lastMsgText;
            getBox().put(imSessionDb);
        }
    }

    /**
     * Only extInfo is copied; other fields of the argument are ignored.
     */
    public void updateExtInfo(ChatSessionDb imSessionDb) {
        if (TextUtils.isEmpty(imSessionDb.sessionId)) {
            return;
        }
        Box<ChatSessionDb> box = getBox();
        ChatSessionDb dbSession = box.query().equal(ChatSessionDb_.sessionId, imSessionDb.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (null != dbSession) {
            dbSession.extInfo = imSessionDb.extInfo;
            box.put(dbSession);
        }
    }


    public void updateLastMsgText(String sessionId, String lastMsgText) {
        ChatSessionDb imSessionDb = findSession(sessionId);
        if (imSessionDb != null) {
            imSessionDb.lastMsgText = lastMsgText;
            getBox().put(imSessionDb);
        }
    }

    /**
     * Returns null for an empty id without querying.
     */
    public ChatSessionDb findSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return getBox().query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    /**
     * Puts the session only when no row has its id; because findSession returns null for an empty
     * id, such a session is put.
     */
    public void saveSessionIfAbsent(ChatSessionDb session) {
        ChatSessionDb dbSession = findSession(session.sessionId);
        if (dbSession != null) {
            return;
        }
        getBox().put(session);
    }

    /**
     * Merges with an existing row: the incoming unread count is added to the stored one, and the
     * stored id and extInfo are kept so put overwrites that row, e.g. 3 stored plus 1 incoming
     * leaves 4. A session not yet stored is first added to ChatManager as a Conversation. Empty
     * ids are ignored.
     */
    public void saveSession(ChatSessionDb session) {
        if (TextUtils.isEmpty(session.sessionId)) {
            return;
        }
        ChatSessionDb localSession = findSession(session.sessionId);
        if (localSession != null) {
            session.unReadCount += localSession.unReadCount;
            session.id = localSession.id;
            session.extInfo = localSession.extInfo;
        } else {
            ChatManager.getInstance().addConversation(new Conversation(session.chatType, session.toUserId, session, "ReceiveMsg"));
        }
        getBox().put(session);
    }

    /**
     * Current user's sessions of this chatType whose toUserId is in the array, matched ignoring
     * case.
     */
    public List<ChatSessionDb> listSessionsByUsers(String[] toUserIds, int chatType) {
        Box<ChatSessionDb> box = getBox();
        return box.query().equal(ChatSessionDb_.userId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, chatType)
                .in(ChatSessionDb_.toUserId, toUserIds, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().find();
    }

    public List<ChatSessionDb> listAllSessions() {
        MsgTypeNames.logDebug("getAllSessions" + " userId = " + ImSdkBridge.getUserId());

        final Box<ChatSessionDb> box = getBox();
        List<ChatSessionDb> imSessionDbs = box.query().equal(ChatSessionDb_.userId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        if (null == imSessionDbs) {
            return new ArrayList<>();
        }

        MsgTypeNames.logDebug("getAllSessions" + " imSessionDbs = " + imSessionDbs);
        MsgTypeNames.logDebug("getAllSessions" + " imSessionDbs size = " + imSessionDbs.size());
        return imSessionDbs;
    }


    /**
     * Removes every row with this sessionId; an empty id does nothing.
     */
    public void deleteSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        getBox().query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }


    /**
     * Returns the current user's chatType 1 sessions, with an empty list in place of null.
     */
    public List<ChatSessionDb> listGroupSessions() {
        Box<ChatSessionDb> box = getBox();
        List<ChatSessionDb> dbs = box.query()
                .equal(ChatSessionDb_.userId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, 1L)
                .build()
                .find();
        if (dbs == null) {
            return new ArrayList<>();
        }
        return dbs;
    }

    /**
     * Sets the stored unread count to 0; empty or unknown ids do nothing.
     */
    public void markSessionRead(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ChatSessionDb dbSession = getBox().query()
                .equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .findFirst();
        if (null != dbSession) {
            dbSession.unReadCount = 0;
            getBox().put(dbSession);
        }
    }

}
