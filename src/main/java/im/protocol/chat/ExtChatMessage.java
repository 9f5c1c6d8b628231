/*
 * Builds an EXT_CMD chat packet from an ExtChatMsg, with MsgCommandPacket.build adding sender,
 * peer and time.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;

public class ExtChatMessage extends MsgCommandPacket {

    public ExtChatMessage(String to, ExtChatMsg extMsg, String msgId, ChatMessage chat) {
        super(msgId);
        // Content and type are copied into the body, with a null content sent as an empty string
        // because protobuf setters reject null.
        build(to, MsgCommand.Type.EXT_CMD, MsgCommand.newBuilder().setExtChatMessage(com.quarolor.im.protos.ExtChatMessage.newBuilder()
                .setContent(nullToEmpty(extMsg.content)).setType(extMsg.type).build()), null, chat);
    }
}
