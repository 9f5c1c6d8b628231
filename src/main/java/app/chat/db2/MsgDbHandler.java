/*
 * Reads and writes chat message rows in an ObjectBox box, converting between the stored ChatMsgDb
 * entity and ImMessage through ChatMsgDb.fromImMessage and MessageConverter.toImMessage. Every
 * match on session, message or quote ids ignores case, and most queries scope by session and order
 * by serverTime. Writes that keep one row per msgId look the row up first and copy its ObjectBox
 * id onto the new entity, so put overwrites that row. A resumable batch job backfills the text
 * field of msgType 1 rows from their JSON content, keeping its progress in preferences.
 */
package app.chat.db2;

import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatMsgDb_;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;

import app.im.ImSdkBridge;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.im3.CollectionUtils;
import app.im3.MsgTypeNames;
import app.im3.PrefsUtils;

/**
 * 存储 I.M. 消息相关
 */
public class MsgDbHandler {

    private Box<ChatMsgDb> box;

    /**
     * Fetches the box from the shared store on first use and caches it, so later queries in this
     * handler reuse the same box.
     */
    private Box<ChatMsgDb> getBox(){
        if (this.box == null) {
            this.box = ChatDbManager.getInstance().getBoxStore().boxFor(ChatMsgDb.class);
        }
        return this.box;
    }

    /**
     * Sets msgStatus to 3 unless the row already holds 2; an unknown msgId changes nothing.
     */
    public void markSendFailed(String msgId) {
        final Box<ChatMsgDb> box = getBox();
        ChatMsgDb chatMsgDb = box.query().equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (null != chatMsgDb) {
            if (2 == chatMsgDb.msgStatus) {
                return;
            }
            chatMsgDb.msgStatus = 3;
            box.put(chatMsgDb);
        }
    }

    /**
     * Moves rows to status 3. When messageId is found, the set is that message itself, whatever
     * its status, plus every status-4 row in the session with an earlier serverTime; otherwise it
     * is every status-4 row in the session. With status-4 rows at times 100 and 300 and the found
     * message at 200, only the row at 100 and the message change.
     */
    public void markPendingDone(String messageId, String sessionId) {
        long timeStamp;
        final Box<ChatMsgDb> box = getBox();
        ChatMsgDb chatMsgDb = box.query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        List<ChatMsgDb> list;
        if (chatMsgDb != null) {
            timeStamp = chatMsgDb.serverTime;
            list = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).less(ChatMsgDb_.serverTime, timeStamp
            ).equal(ChatMsgDb_.msgStatus, 4L).build().find();
            if (list != null) {
                list.add(chatMsgDb);
            } else {
                list = new ArrayList<>();
                list.add(chatMsgDb);
            }
        } else {
            list = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgStatus, 4L).build().find();
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (ChatMsgDb dbItem : list) {
                dbItem.msgStatus = 3;
            }
            box.put(list);
        }
    }

    /**
     * Overwrites every field of an existing row with the converted message, keeping only the row
     * id; unlike saveMsg, an unknown msgId is not inserted.
     */
    public void updateMsg(ImMessage imMessage) {
        final Box<ChatMsgDb> box = getBox();
        ChatMsgDb dbRequest = box.query().equal(ChatMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (dbRequest != null) {
            ChatMsgDb chatMsgDb = ChatMsgDb.fromImMessage(imMessage);

            chatMsgDb.id = dbRequest.id;
            box.put(chatMsgDb);
        }
    }

    public void saveAllDbs(List<ChatMsgDb> chatMsgDbs) {
        getBox().put(chatMsgDbs);
    }

    public void putDb(ChatMsgDb chatMsgDb) {
        getBox().put(chatMsgDb);
    }

    /**
     * Returns the newest msgType 1 message in the session whose text contains the search string,
     * or null if none does. The count query repeats the same conditions, so with five matches the
     * newest comes back with ext count 5.
     */
    public ImMessage findTextMessageWithCount(String text, String sessionId){
        QueryBuilder<ChatMsgDb> builder = getBox().query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, text, QueryBuilder.StringOrder.CASE_INSENSITIVE);

        ChatMsgDb chatMsgDb = builder.orderDesc(ChatMsgDb_.serverTime).build().findFirst();
        if(chatMsgDb==null){
            return null;
        }
        ImMessage imMessage = MessageConverter.toImMessage(chatMsgDb);
        Box<ChatMsgDb> box = getBox();
        long count = box.query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, text, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .count();
        imMessage.putExt("count",count);
        return imMessage;
    }


    /**
     * Pages text matches newest first, with lastMsgId used as the row limit rather than an id. If
     * compatibleMsgId names a message in this session, only strictly older matches are returned,
     * so passing the last message of one page fetches the next; an unknown id falls back to the
     * first page.
     */
    public List<ImMessage> searchMessages(String sessionId, String text, int lastMsgId, String compatibleMsgId) {
        List<ImMessage> res = new ArrayList<>();
        QueryBuilder<ChatMsgDb> builder = getBox().query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, text, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        List<ChatMsgDb> chatMsgDbs;
        if (TextUtils.isEmpty(compatibleMsgId)) {
            chatMsgDbs = builder.orderDesc(ChatMsgDb_.serverTime).build().find(0, lastMsgId);
        } else {
            ChatMsgDb compatibleMsg = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(ChatMsgDb_.msgId, compatibleMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
            if (compatibleMsg == null) {
                chatMsgDbs = builder.orderDesc(ChatMsgDb_.serverTime).build().find(0, lastMsgId);
            } else {
                chatMsgDbs = builder.orderDesc(ChatMsgDb_.serverTime).less(ChatMsgDb_.serverTime, compatibleMsg.serverTime).build().find(0, lastMsgId);
            }
        }
        if (CollectionUtils.isEmpty(chatMsgDbs)) {
            return res;
        }
        for (ChatMsgDb dbItem : chatMsgDbs) {
            res.add(MessageConverter.toImMessage(dbItem));
        }
        return res;
    }

    public List<ImMessage> listByQuoteMsgId(String quoteMsgId) {
        List<ChatMsgDb> dbList = getBox().query().equal(ChatMsgDb_.quoteMsgId, quoteMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        List<ImMessage> res = new ArrayList<>();
        for (ChatMsgDb dbItem : dbList) {
            res.add(MessageConverter.toImMessage(dbItem));
        }
        return res;
    }

    public boolean existsMsgId(String msgId) {
        return getBox().query().equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst() != null;
    }

    /**
     * Counts rows with msgStatus 2 and msgReceiveStatus 0 whose serverTime is in (startTime,
     * endTime]. markSessionRead sets these rows to receive status 1, which removes them from this
     * count.
     */
    public long countUnreadInRange(String sessionId, long startTime, long endTime) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgStatus, 2L)
                .equal(ChatMsgDb_.msgReceiveStatus, 0L)
                .greater(ChatMsgDb_.serverTime, startTime)
                .lessOrEqual(ChatMsgDb_.serverTime, endTime)
                .build().count();
    }

    /**
     * With no current user id, returns 0 without querying.
     */
    public long countOwnMessages(String sessionId) {
        if (TextUtils.isEmpty(ImSdkBridge.getUserId())) {
            return 0;
        }
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.senderId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
    }

    /**
     * Returns an unbuilt builder for the session, newest first when order is 1 and oldest first
     * for any other value, filtered by msgType only for a non-empty array. Callers can still add
     * conditions, as pageMessages does with its anchor bound.
     */
    public QueryBuilder<ChatMsgDb> buildQuery(String sessionId, int order, int[] types) {
        QueryBuilder<ChatMsgDb> builder = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (order == 1) {
            builder.orderDesc(ChatMsgDb_.serverTime);
        } else {
            builder.order(ChatMsgDb_.serverTime);
        }
        if (types != null && types.length > 0) {
            builder.in(ChatMsgDb_.msgType, types);
        }
        return builder;
    }

    public long countBySession(String sessionId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
    }

    /**
     * Distinct non-null dates of rows with serverTime in [queryStartTime, queryEndTime);
     * Arrays.asList gives a fixed-size list.
     */
    public List<String> listDatesBetween(String sessionId, long queryStartTime, long queryEndTime) {
        return Arrays.asList(getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .less(ChatMsgDb_.serverTime, queryEndTime)
                .notNull(ChatMsgDb_.date)
                .greaterOrEqual(ChatMsgDb_.serverTime, queryStartTime)
                .order(ChatMsgDb_.serverTime).build().property(ChatMsgDb_.date).distinct().findStrings());
    }

    /**
     * Counts the undated rows with serverTime above 1, the same set listRecentMessages pages
     * through.
     */
    public long countByDateGroup(String sessionId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .isNull(ChatMsgDb_.date).greater(ChatMsgDb_.serverTime, 1).build().count();
    }

    /**
     * Pages undated rows with serverTime above 1, newest first. A lastCreateDate above 1 keeps
     * only rows strictly older than it, so the last row's serverTime yields the next page; 0 or 1
     * starts from the newest.
     */
    public List<ChatMsgDb> listRecentMessages(String sessionId, long lastCreateDate, int limit) {
        QueryBuilder<ChatMsgDb> builder = getBox().query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .isNull(ChatMsgDb_.date)
                .greater(ChatMsgDb_.serverTime, 1).orderDesc(ChatMsgDb_.serverTime);
        if (lastCreateDate > 1) {
            builder.less(ChatMsgDb_.serverTime, lastCreateDate);
        }
        return builder.build().find(0, limit);
    }

    public ChatMsgDb findByMsgId(String msgId) {
        return getBox().query().equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public ChatMsgDb findByMsgIdAndSession(String msgId, String sessionId) {
        return getBox().query()
                .equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst();
    }

    /**
     * ObjectBox order flag 1 is descending, so this returns the session's latest row, or null if
     * it has none.
     */
    public ChatMsgDb findFirstBySession(String sessionId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    /**
     * The listed values exclude rows by showType; with none given, the result equals
     * findFirstBySession.
     */
    public ChatMsgDb findFirstBySessionAndTypes(String sessionId, int... msgTypes) {
        QueryBuilder<ChatMsgDb> builder = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (msgTypes != null && msgTypes.length > 0) {
            for (int type : msgTypes) {
                builder.notEqual(ChatMsgDb_.showType, type);
            }
        }
        return builder.order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public void deleteByMsgId(ImMessage imMessage) {
        getBox().query().equal(ChatMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public void deleteBySession(String sessionId) {
        getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    /**
     * A null or empty list does nothing; otherwise all matching rows go in one query.
     */
    public void deleteByMsgIds(List<String> mids) {
        if (!CollectionUtils.isEmpty(mids)) {
            String[] uuids = new String[mids.size()];
            for (int i = 0; i < mids.size(); i++) {
                uuids[i] = mids.get(i);
            }
            getBox().query().in(ChatMsgDb_.msgId, uuids, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
        }
    }

    /**
     * Rows counted by countUnreadInRange get msgReceiveStatus 1 in one put; the log line runs only
     * if some row changed.
     */
    public void markSessionRead(String sessionId) {
        List<ChatMsgDb> dbs = getBox().query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgStatus, 2L)
                .equal(ChatMsgDb_.msgReceiveStatus, 0L).build().find();
        if (!CollectionUtils.isEmpty(dbs)) {
            for (ChatMsgDb chatMsgDb : dbs) {
                chatMsgDb.msgReceiveStatus = 1;
            }
            getBox().put(dbs);
            MsgTypeNames.logDebug("clearUnReadCount-- done");
        }
    }

    /**
     * Upserts by msgId: an existing row keeps its id and takes every field from the message;
     * otherwise a new row is added.
     */
    public void saveMsg(ImMessage imMessage) {
        MsgTypeNames.logDebug("MsgDbHandler immsg_put = " + imMessage.getMsgId() + " , msgId = " + imMessage.msgId + " , msgReceiveStatus = " + imMessage.msgReceiveStatus);

        final Box<ChatMsgDb> box = getBox();
        ChatMsgDb dbMsg = box.query().equal(ChatMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (dbMsg != null) {
            ChatMsgDb msgDb = ChatMsgDb.fromImMessage(imMessage);
            msgDb.id = dbMsg.id;
            box.put(msgDb);
            MsgTypeNames.logDebug("完成入库 MSG, update messageId=" + imMessage.getMsgId());
        } else {
            box.put(ChatMsgDb.fromImMessage(imMessage));
            MsgTypeNames.logDebug("完成入库 MSG, insert messageId=" + imMessage.getMsgId());
        }
    }

    /**
     * Unlike saveMsg, does no msgId lookup before the single put.
     */
    public void saveMsgs(List<ImMessage> imMessages) {
        List<ChatMsgDb> dbs = new ArrayList<>();
        for (ImMessage imMessage : imMessages) {
            MsgTypeNames.logDebug("正在入库 MSG, " + "messageId=" + imMessage.getMsgId() + " , from = " + imMessage.from + " , to = " + imMessage.to + " , msgReceiveStatus = " + imMessage.msgReceiveStatus + " , msgStatus = " + imMessage.msgStatus);
            dbs.add(ChatMsgDb.fromImMessage(imMessage));
        }
        getBox().put(dbs);
        MsgTypeNames.logDebug("入库完成 MSG, " + dbs.size() + "条消息");
    }


    /**
     * Returns null for an empty sessionId. pageSize -1 returns all rows, no anchorMsgId returns
     * the first pageSize rows, and otherwise order 1 takes rows older than the anchor newest first
     * while other orders take newer rows oldest first. With rows at 10, 20, 30, 40, anchor 35,
     * order 1 and pageSize 2, the page is 30, 20, or 20, 30 when isPrevious.
     */
    public List<ImMessage> pageMessages(String sessionId, String anchorMsgId, long anchorServerTime, int pageSize, int order, List<Integer> msgTypes, boolean isPrevious) {
        if (TextUtils.isEmpty(sessionId)) return null;

        // Null or empty msgTypes leaves types null, so buildQuery applies no type filter.
        int[] types = null;
        if (!CollectionUtils.isEmpty(msgTypes)) {
            types = new int[msgTypes.size()];
            for (int i = 0; i < msgTypes.size(); i++)
                types[i] = msgTypes.get(i);
        }
        QueryBuilder<ChatMsgDb> qb = buildQuery(sessionId, order, types);
        Query<ChatMsgDb> query = qb.build();
        List<ChatMsgDb> result;
        if (pageSize == -1) {
            result = query.find();
        } else if (TextUtils.isEmpty(anchorMsgId)) {
            result = query.find(0, pageSize);
        } else {
            // The anchor is looked up by msgId across all sessions; if it is missing, the caller's
            // anchorServerTime is used.
            ChatMsgDb anchor = getBox().query()
                    .equal(ChatMsgDb_.msgId, anchorMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();

            if (anchor != null) {
                anchorServerTime = anchor.serverTime;
            }

            QueryBuilder<ChatMsgDb> qb2 = buildQuery(sessionId, order, types);
            if (order == 1) {
                result = qb2.less(ChatMsgDb_.serverTime, anchorServerTime).build()
                        .find(0, pageSize);
            } else {
                result = qb2.greater(ChatMsgDb_.serverTime, anchorServerTime).build()
                        .find(0, pageSize);
            }
        }

        if (result == null) {
            return null;
        }

        List<ImMessage> res = new ArrayList<>();
        // Inserting at index 0 reverses the newest-first page into oldest first.
        if (order == 1 && isPrevious) {
            for (ChatMsgDb dbItem : result) {
                ImMessage imMessage = MessageConverter.toImMessage(dbItem);
                res.add(0, imMessage);
            }
        } else {
            for (ChatMsgDb dbItem : result) {
                ImMessage imMessage = MessageConverter.toImMessage(dbItem);
                res.add(imMessage);
            }
        }
        return res;
    }

    /**
     * A null or empty list returns an empty list without querying.
     */
    public List<ImMessage> listByMsgIds(List<String> msgIds) {
        if (!CollectionUtils.isEmpty(msgIds)) {
            String[] uuids = msgIds.toArray(new String[0]);
            List<ChatMsgDb> dbList = getBox().query().in(ChatMsgDb_.msgId, uuids, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
            List<ImMessage> imMessages = new ArrayList<>();
            for (ChatMsgDb dbItem : dbList) {
                imMessages.add(MessageConverter.toImMessage(dbItem));
            }
            return imMessages;
        }
        return new ArrayList<>();
    }

    public long count2() {
        return getBox().count();
    }

    public ChatMsgDb findOldestBySession(String sessionId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .greater(ChatMsgDb_.serverTime, 1).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    public ImMessage getLastMessage(String sessionId) {
        return MessageConverter.toImMessage(getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime).build().findFirst());
    }

    /**
     * Latest row across all sessions, since flag 1 sorts descending.
     */
    public ChatMsgDb findLatest() {
        return getBox().query().order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public ChatMsgDb findOldestByDate(String date, String sessionId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.date, date, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .greater(ChatMsgDb_.serverTime, 1).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    /**
     * Key prefixes; buildKey appends the session id, so completion and progress are stored per
     * session.
     */
    private static final String IM_CONVERSION_FINISHED = "CONVERNEWMSGDB_FINISH"; // 消息数据完成字段
    private static final String IM_CONVERSION_LAST_ID = "CONVERNEWMSGDB_LASTID"; // 消息数据分批转化，标识最后完成id

    // 分批从 msgContent 补全文本消息的 text 字段
    public void fillMissingTexts(String sessionId) {
        // On first run the start id is the highest msgType 1 id plus one, so the strict less-than
        // of the first batch still includes it: ids up to 5000 store 5001. The queries cover every
        // session; sessionId only names the keys. The loop reads the stored id again after each
        // batch until convertBatch sets the finished flag.
        if (PrefsUtils.getBoolean(buildKey(IM_CONVERSION_FINISHED, sessionId))) {
            return;
        }
        long lastId = PrefsUtils.getLong(buildKey(IM_CONVERSION_LAST_ID, sessionId), -1L);
        if (lastId == -1) {
            ChatMsgDb result = getBox().query()
                    .equal(ChatMsgDb_.msgType, 1L)
                    .orderDesc(ChatMsgDb_.id).build().findFirst();
            if (result == null) {
                //没有文本类型消息，直接表示结束
                PrefsUtils.putBoolean(buildKey(IM_CONVERSION_FINISHED, sessionId), true);
                return;
            } else {
                PrefsUtils.putLong(buildKey(IM_CONVERSION_LAST_ID, sessionId), result.id + 1);
            }
        }
        while (!PrefsUtils.getBoolean(buildKey(IM_CONVERSION_FINISHED, sessionId))) {
            lastId = PrefsUtils.getLong(buildKey(IM_CONVERSION_LAST_ID, sessionId), -1L);
            convertBatch(lastId, sessionId);
        }
    }

    /**
     * Takes up to 1000 msgType 1 rows below lastId, highest first; an empty batch sets the
     * finished flag. Rows with empty text take text from their msgContent JSON, and a row that
     * fails to parse is left as it was. The lowest id is stored next, so ids 5000 to 4001 make the
     * next batch start below 4001.
     */
    private void convertBatch(long lastId, String sessionId) {
        QueryBuilder<ChatMsgDb> builder = getBox().query()
                .equal(ChatMsgDb_.msgType, 1L)
                .orderDesc(ChatMsgDb_.id)
                .less(ChatMsgDb_.id, lastId);

        List<ChatMsgDb> dbList = builder
                .build().find(0, 1000);//每批处理1000条信息
        if (CollectionUtils.isEmpty(dbList)) {
            PrefsUtils.putBoolean(buildKey(IM_CONVERSION_FINISHED, sessionId), true);
            return;
        }

        for (int i = 0; i < dbList.size(); i++) {
            ChatMsgDb db = dbList.get(i);
            try {
                if (TextUtils.isEmpty(db.text)) {
                    db.text = new JSONObject(db.msgContent).getString("text");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i == dbList.size() - 1) {
                PrefsUtils.putLong(buildKey(IM_CONVERSION_LAST_ID, sessionId), db.id);
            }
        }
        getBox().put(dbList);
    }

    /**
     * Appends sessionId directly with no separator.
     */
    private String buildKey(String key, String sessionId) {
        return key + sessionId;
    }
}
