/*
 * Packs the JSON text of a user card into a USER_CARD message command for the recipient, built
 * through the inherited build step under msgId.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;

public class UserCardMessage extends MsgCommandPacket {

    public UserCardMessage(String to, String json, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.USER_CARD, MsgCommand.newBuilder().setUserCardMessage(
                com.quarolor.im.protos.UserCardMessage.newBuilder().setContent(nullToEmpty(json)).build()), null, chat);
    }
}
