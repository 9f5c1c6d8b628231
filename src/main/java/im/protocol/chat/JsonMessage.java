package im.protocol.chat;

import com.quarolor.im.protos.CommonMessage;
import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

/** A COMMON message: type name and JSON content, which the receiver reads back as JsonMsg. */
public class JsonMessage extends MsgCommandPacket {

    public JsonMessage(String to, JsonMsg jsonMsg, String msgId, String notice, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.COMMON, MsgCommand.newBuilder().setCommonMessage(CommonMessage.newBuilder()
                .setMessageType(nullToEmpty(jsonMsg.messageType)).setContent(nullToEmpty(jsonMsg.content)).build()), notice, chat);
    }
}
