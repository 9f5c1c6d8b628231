package cn.syvefen.imlib.database;

/** One stored single-chat message. */
public class ChatMsgDb {
    public long id;
    public String msgId;
    public String sessionId;
    public String senderId;
    public String quoteMsgId;
    public int msgType;
    public int msgStatus;
    public int msgReceiveStatus;
    public int showType;
    public long serverTime;
    public String date;
    public String text;
    public String msgContent;
}
