package cn.syvefen.imlib.database;

/** One stored conversation: who it is with, its last message and its unread count. */
public class ChatSessionDb {
    public long id;
    public String sessionId;
    public String userId;
    public String toUserId;
    public int chatType;
    public long timestamp;
    public String lastMsgText;
    public int unReadCount;
    public String extInfo;
}
