package cn.syvefen.imlib.database;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;
import cn.syvefen.imlib.msg.group.GroupMsg;

/** One stored group message; sessionId is the numeric group id. */
public class GroupMsgDb {
    public long id;
    public String msgId;
    public long sessionId;
    public String senderId;
    public int msgType;
    public int showType;
    public long serverTime;
    public String text;
    public String msgContent;

    /** Group ids are numeric strings; anything else maps to 0. */
    public static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static GroupMsgDb fromImMessage(ImMessage message) {
        GroupMsgDb db = new GroupMsgDb();
        GroupMsg groupMsg = message.getGroupMsg();
        db.msgId = message.getMsgId();
        db.serverTime = message.getServerTime();
        if (groupMsg != null) {
            db.sessionId = parseId(groupMsg.groupId);
            db.senderId = groupMsg.userId;
            db.msgType = groupMsg.type;
            db.showType = groupMsg.showType;
            db.text = groupMsg.text;
        }
        db.msgContent = MessageConverter.toJson(message);
        return db;
    }
}
