/*
 * Reads and writes group chat messages stored as GroupMsgDb rows in an ObjectBox box, converting
 * rows to ImMessage through MessageConverter on the way out and through GroupMsgDb.fromImMessage
 * on the way in. Every method reaches the box through getBox, which resolves it from
 * ChatDbManager's store on first use and keeps it in a field. Message ids are matched
 * case-insensitively in every query here, and session-scoped methods filter on sessionId. History
 * and search methods page with a serverTime cursor taken from a message id, while
 * buildSessionQuery supplies the shared session, sort and type filters.
 */
package app.chat.db2;

import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.GroupMsgDb;
import cn.syvefen.imlib.database.GroupMsgDb_;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;
import cn.syvefen.imlib.msg.group.GroupMsg;

import app.im.ImSdkBridge;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.im3.CollectionUtils;
import app.im3.MsgTypeNames;

public class GroupMessageStore {
    /**
     * Cached box; it stays null until the first getBox call.
     */
    private Box<GroupMsgDb> box;
    private Box<GroupMsgDb> getBox() {
        if (box == null) {
            // Resolved once from the shared store; later calls return the cached field.
            box = ChatDbManager.getInstance().getBoxStore().boxFor(GroupMsgDb.class);
        }
        return box;
    }

    // ==================== 查询现有消息 ====================

    public GroupMsgDb findByMsgId(String msgId) {
        // findFirst returns null when no row matches; because case is ignored, ids that differ
        // only in letter case resolve to the same row.
        return getBox().query()
                .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst();
    }

    // 删除操作
    public void removeByMessage(ImMessage messageDb) {
        String idToRemove = messageDb.getMsgId();
        // Deletes every row whose id matches the message's id ignoring case, so all rows that
        // differ from it only in case go as well.
        getBox().query().equal(GroupMsgDb_.msgId,idToRemove, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    // 删除操作
    public void removeByMsgIds(List<String> idToRemove) {
        // An empty list skips the query, so no delete runs.
        if (!CollectionUtils.isEmpty(idToRemove)) {
            // The ids are copied into an array because the in() condition takes a String array.
            String[] idList = new String[idToRemove.size()];
            for (int i = 0; i < idToRemove.size(); i++) {
                idList[i] = idToRemove.get(i);
            }
            getBox().query().in(GroupMsgDb_.msgId,idList, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
        }
    }

    // 删除操作
    public void deleteBySession(long groupId) {
        // Removes all rows of the session, whatever their type or showType.
        getBox().query().equal(GroupMsgDb_.sessionId, groupId).build().remove();
    }

    public ImMessage findLatestMessage(long groupId) {
        // Newest row of the session by serverTime, skipping rows whose showType equals 1; the row,
        // or null when none match, is passed straight to MessageConverter.
        GroupMsgDb groupMsgDb = getBox().query().equal(GroupMsgDb_.sessionId, groupId).notEqual(GroupMsgDb_.showType, 1L)
                .orderDesc(GroupMsgDb_.serverTime).build().findFirst();
        return MessageConverter.toImMessage(groupMsgDb);
    }

    public GroupMsgDb findOldestInSession(long groupId) {
        // Ascending serverTime order makes the first hit the oldest row, again skipping showType
        // 1.
        return getBox().query().equal(GroupMsgDb_.sessionId, groupId)
                .notEqual(GroupMsgDb_.showType, 1L)
                .order(GroupMsgDb_.serverTime)
                .build().findFirst();
    }

    public GroupMsgDb findLatestAny() {
        // Order flag 1 is ObjectBox's descending flag, so this returns the newest row in the whole
        // box, with no session or showType filter.
        return getBox().query()
                .order(GroupMsgDb_.serverTime, 1)
                .build().findFirst();
    }
    public GroupMsgDb findLatestInSession(long groupId) {
        // Same descending order within one session, but unlike findLatestMessage it keeps showType
        // 1 rows and returns the raw row.
        return getBox().query().equal(GroupMsgDb_.sessionId, groupId)
                .order(GroupMsgDb_.serverTime, 1)
                .build().findFirst();
    }

    // 查询消息列表
    public List<ImMessage> findByMsgIds(List<String> msgIds) {
        if (!CollectionUtils.isEmpty(msgIds)) {
            // The result follows the query's order, not the order of msgIds, and ids with no
            // stored row are simply absent.
            String[] idList = msgIds.toArray(new String[0]);
            List<GroupMsgDb> msgDbs = getBox().query().in(GroupMsgDb_.msgId,idList, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
            List<ImMessage> result = new ArrayList<>();
            for (GroupMsgDb msgDb : msgDbs) {
                result.add(MessageConverter.toImMessage(msgDb));
            }
            return result;
        }
        // Empty input yields a new empty list rather than null.
        return new ArrayList<ImMessage>();
    }

    public GroupMsgDb findByMsgIdInSession(String msgId, long groupId) {
        // Both conditions must hold, so an id stored under another session returns null.
        return getBox().query()
                .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(GroupMsgDb_.sessionId, groupId)
                .build().findFirst();
    }

    public boolean existsByMsgId(String msgId) {
        return getBox().query()
                .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst() != null;
    }

    // ==================== 插入/更新 ====================

    public void saveOrUpdate(ImMessage imMessage) {
        new StringBuilder().append("immsg_put = ").append(imMessage.getMsgId());
        GroupMsgDb existDb = getBox().query().equal(GroupMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .findFirst();
        if (existDb != null) {
            GroupMsgDb groupMsgDb = GroupMsgDb.fromImMessage(imMessage);
            // Copying the stored row's id makes put overwrite that row instead of adding a second
            // row for the same message.
            groupMsgDb.id = existDb.id;
            getBox().put(groupMsgDb);
        } else {
            getBox().put(GroupMsgDb.fromImMessage(imMessage));
        }
        MsgTypeNames.logDebug("完成入库 GROUP, messageId=" + imMessage.getMsgId());
    }

    /**
     * Unlike saveOrUpdate, a message with no stored row is ignored rather than inserted.
     */
    public void updateIfExists(ImMessage msg) {
        GroupMsgDb existDb = getBox().query().equal(GroupMsgDb_.msgId, msg.getMsgId(),
                QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (existDb != null) {
            GroupMsgDb groupMsgDb = GroupMsgDb.fromImMessage(msg);
            groupMsgDb.id = existDb.id;
            getBox().put(groupMsgDb);
        }
    }

    public void saveAll(List<ImMessage> imMessages) {
        List<GroupMsgDb> groupMsgDbs = new ArrayList<>();
        for (ImMessage im : imMessages) {
            // Only messages that carry a group payload with its saveDb flag set are stored; the
            // rest are dropped without notice, and no lookup of existing rows happens here.
            if (im.getGroupMsg() != null) {
                if (im.getGroupMsg().saveDb) {
                    MsgTypeNames.logDebug("正在入库 GROUP, messageId=" + im.getMsgId());
                    groupMsgDbs.add(GroupMsgDb.fromImMessage(im));
                }
            }
        }
        // One batched put for all collected rows; the log then reports how many were written, e.g.
        // 3 when two of five inputs lack saveDb.
        getBox().put(groupMsgDbs);
        MsgTypeNames.logDebug("入库完成 GROUP, " + groupMsgDbs.size() + "条消息");
    }

    // ==================== 会话消息查询 ====================

    /**
     * 构建会话消息查询基础builder（不含分页条件）
     *
     * @param groupId   会话ID
     * @param sort       排序方式：1 与其他值对应相反的 serverTime 顺序
     * @param msgTypes   可选，为null或空时不过滤type，否则追加 type IN (types) 条件
     */
    public QueryBuilder<GroupMsgDb> buildSessionQuery(long groupId, int sort, int[] msgTypes) {
        // The builder is returned unbuilt so callers can add cursor conditions before calling
        // build.
        QueryBuilder<GroupMsgDb> builder = getBox().query()
                .equal(GroupMsgDb_.sessionId, groupId);
        // sort 1 orders newest first; any other value orders oldest first.
        if (sort == 1) {
            builder.orderDesc(GroupMsgDb_.serverTime);
        } else {
            builder.order(GroupMsgDb_.serverTime);
        }
        if (msgTypes != null && msgTypes.length > 0) {
            // A null or empty array adds no type filter.
            builder.in(GroupMsgDb_.msgType, msgTypes);
        }
        return builder;
    }

    /**
     * 历史消息加载（游标分页）
     *
     * 将 startMsgId 解析为 startTime，找不到该消息时沿用传入的 startTime
     *
     * @param groupId     会话ID
     * @param startMsgId  游标消息ID，为空时从头取
     * @param startTime   游标时间，startMsgId 对应的消息不存在时使用
     * @param limitCount  每页数量，-1 表示不分页
     * @param sort       排序（同 buildSessionQuery）
     * @param msgTypes   可选，按type过滤，null 表示不过滤
     * @param isFirst    sort 为 1 时是否将结果逆序返回
     */
    public List<ImMessage> queryHistory(long groupId,
                                            String startMsgId,
                                            long startTime,
                                            int limitCount,
                                            int sort,
                                            List<Integer> msgTypes,
                                            boolean isFirst) {
        // The Integer list is copied into an int array because buildSessionQuery's type filter
        // takes int[]; it stays null when no types are given.
        int[] typeArr = null;
        if (!CollectionUtils.isEmpty(msgTypes)) {
            typeArr = new int[msgTypes.size()];
            for (int i = 0; i < msgTypes.size(); i++) {
                typeArr[i] = msgTypes.get(i);
            }
        }
        Query<GroupMsgDb> query = buildSessionQuery(groupId, sort, typeArr).build();
        List<GroupMsgDb> messages;
        // -1 returns every matching row and ignores both cursor arguments.
        if(limitCount == -1) {
            messages = query.find();
        } else {
            if (TextUtils.isEmpty(startMsgId)) {
                // With no cursor, the page is the first limitCount rows in the chosen order.
                messages = query.find(0, limitCount);
            } else {
                GroupMsgDb startMsgDb = getBox().query()
                        .equal(GroupMsgDb_.msgId,startMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().findFirst();
                // If the cursor message is not found, the caller's startTime is used unchanged.
                if(startMsgDb != null) {
                    startTime = startMsgDb.serverTime;
                }
                // A fresh builder carries the same session, sort and type filters plus the cursor
                // condition.
                QueryBuilder<GroupMsgDb> builder = buildSessionQuery(groupId, sort, typeArr);
                // In descending order the page continues to older rows, otherwise to newer ones;
                // the comparison is strict, so rows sharing the cursor's exact serverTime are left
                // out. Example: cursor time 500, sort 1, limit 2 over times 600, 500, 400, 300
                // gives 400, 300.
                if (sort == 1) {
                    messages = builder.less(GroupMsgDb_.serverTime, startTime)
                            .build().find(0, limitCount);
                } else {
                    messages = builder.greater(GroupMsgDb_.serverTime, startTime)
                            .build().find(0, limitCount);
                }
            }
        }
        if (messages == null) {
            return null;
        }
        List<ImMessage> result = new ArrayList<>();
        // Inserting each row at index 0 reverses the descending page, e.g. 30, 20, 10 becomes 10,
        // 20, 30, so a first page comes back oldest first.
        if (sort == 1 && isFirst) {
            for (GroupMsgDb msg : messages) {
                result.add(0, MessageConverter.toImMessage(msg));  // 逆序插入
            }
        } else {
            for (GroupMsgDb msg : messages) {
                result.add(MessageConverter.toImMessage(msg));
            }
        }
        return result;
    }

    // ==================== 搜索查询 ====================
    /**
     * 文本消息搜索
     *
     * @param keyword      搜索关键词
     * @param limit        每页数量
     * @param startMsgId   游标消息ID（首次传 ""）
     */
    public List<ImMessage> searchTextHistory(long groupId, String keyword, int limit,
                                                   String startMsgId) {
        List<ImMessage> imMessages = new ArrayList<>();
        // Text-type rows of the session whose text contains the keyword ignoring case, newest
        // first.
        QueryBuilder<GroupMsgDb> builder = getBox().query()
                .equal(GroupMsgDb_.sessionId, groupId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(GroupMsgDb_.serverTime);
        List<GroupMsgDb> messages;
        if (TextUtils.isEmpty(startMsgId)) {
            messages = builder.build().find(0, limit);
        } else {
            GroupMsgDb startMsg = getBox().query()
                    .equal(GroupMsgDb_.sessionId, groupId)
                    .equal(GroupMsgDb_.msgId, startMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().findFirst();
            // An unknown cursor id falls back to the first page rather than giving an empty
            // result.
            if (startMsg == null) {
                messages = builder.build().find(0, limit);
            } else {
                // Only rows strictly older than the cursor, so the cursor message itself is not
                // repeated.
                messages = builder
                        .less(GroupMsgDb_.serverTime, startMsg.serverTime)
                        .build().find(0, limit);
            }
        }
        // No hits return the empty list, never null.
        if (CollectionUtils.isEmpty(messages)) {
            return imMessages;
        }
        for (GroupMsgDb groupMsgDb : messages) {
            imMessages.add(MessageConverter.toImMessage(groupMsgDb));
        }
        return imMessages;
    }

    /**
     * 查找会话中匹配关键词的一条文本消息，并在 ext 的 "count" 中写入匹配总数
     *
     * @param query      搜索关键词（匹配 text）
     * @param groupId    会话ID
     */
    public ImMessage findLatestTextMatch(String query, long groupId) {
        QueryBuilder<GroupMsgDb> builder = getBox().query()
                .equal(GroupMsgDb_.sessionId, groupId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, query, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        // Newest matching row; when nothing matches, null is returned and no count is run.
        GroupMsgDb groupMsgDb = builder.orderDesc(GroupMsgDb_.serverTime).build().findFirst();
        if(groupMsgDb == null) {
            return null;
        }
        ImMessage imMessage = MessageConverter.toImMessage(groupMsgDb);
        // A second query with the same conditions counts all matches, and that total is stored in
        // the returned message's ext under count.
        long count = getBox().query()
                .equal(GroupMsgDb_.sessionId, groupId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().count();
        imMessage.putExt("count", count);
        return imMessage;
    }


    /**
     * 删除会话中 serverTime 位于 startId 与 endId 之间的 GAP 消息
     *
     * @param sessionId   会话ID
     * @param startId     区间起始时间
     * @param endId       区间结束时间
     * @return 删除的条数
     */
    public long countMessagesInRange(long sessionId, long startId, long endId) {
        // Removes the session's GAP-type rows whose serverTime lies strictly between startId and
        // endId and returns the number removed; rows exactly at either bound stay.
        return getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .less(GroupMsgDb_.serverTime, endId)
                .greater(GroupMsgDb_.serverTime, startId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_GAP)
                .build().remove();
    }

    public long countAll() {
        // Counts rows across all sessions.
        return getBox().count();
    }

    public long countSelfSent(long groupId) {
        // Without a current user id nothing can match the sender, so a trace event is logged and 0
        // is returned.
        if (TextUtils.isEmpty(ImSdkBridge.getUserId())) {
            ImSdkBridge.traceLog("pef", "soul_im_send_count_but_no_userid_group", null);
            return 0;
        }
        // The sender id is compared with the current user id ignoring case.
        return getBox().query()
                .equal(GroupMsgDb_.sessionId, groupId)
                .equal(GroupMsgDb_.senderId, ImSdkBridge.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().count();
    }
}
