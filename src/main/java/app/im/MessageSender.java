/*
 * Checks an outgoing message and hands it to ChatManager, choosing a stored send or a command send
 * by the group message's saveDb flag.
 */
package app.im;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.msg.ImMessage;

import app.im3.MsgTypeNames;

/**
 * 消息发送器
 */
public class MessageSender {
    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return MessageSenderHolder.instance;
    }

    /**
     * 发送消息
     */
    public void sendMessage(ImMessage msg) {
        if (msg == null || msg.getGroupMsg() == null) {
            return;
        }
        // Types up to and including 10000 pass; larger ones are logged and dropped, with no
        // callback to the caller.
        if (msg.msgType > 10000) {
            MsgTypeNames.logDebug("\u53d1\u9001\u5931\u8d25\uff0c\u7fa4\u804a\u6d88\u606f\u7c7b\u578b\u4e0d\u80fd\u5927\u4e8e10000");
            return;
        }

        if (msg.getGroupMsg().saveDb) {
            ChatManager.getInstance().sendMessage(msg);
        } else {
            ChatManager.getInstance().sendCmdMessageDefault(msg);
        }
    }

    private static class MessageSenderHolder {
        static MessageSender instance = new MessageSender();
    }
}
