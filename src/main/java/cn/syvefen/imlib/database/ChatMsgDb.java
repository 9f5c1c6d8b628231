package cn.syvefen.imlib.database;

import com.google.gson.Gson;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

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

    /** text is the searchable text: a text message's words, else the notice. */
    public static ChatMsgDb fromImMessage(ImMessage message) {
        ChatMsgDb db = new ChatMsgDb();
        ChatMessage chat = message.getChatMessage();
        db.msgId = message.getMsgId();
        db.senderId = message.getFrom();
        db.quoteMsgId = message.quoteMsg != null ? message.quoteMsg.getMsgId() : null;
        db.msgStatus = message.getMsgStatus();
        db.msgReceiveStatus = message.getMsgReceiveStatus();
        db.serverTime = message.getServerTime();
        db.date = message.date;
        if (chat != null) {
            db.sessionId = chat.getSessionId();
            db.msgType = chat.getMsgType();
            db.showType = chat.getMsgType();
            db.text = chat.msgContent instanceof TextMsg ? ((TextMsg) chat.msgContent).text : chat.getNotice();
        }
        db.msgContent = new Gson().toJson(message);
        return db;
    }
}
