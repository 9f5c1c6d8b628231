package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/** A chat command without body (recall, report, typing start/end, read, read all); the message id is the one it refers to. */
public class CommandMessage extends MsgCommandPacket {

    public CommandMessage(String to, MsgCommand.Type type, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, type, MsgCommand.newBuilder(), null, chat);
    }
}
