/*
 * Builds a SOULMATE_CARD chat packet whose body holds only the invitation's status number, while
 * MsgCommandPacket.build adds sender, peer, time, snap flag and the chat's ext map.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.SoulmateCardMessage;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/** A ringmate invitation card and its status. */
public class RingmateInviteMessage extends MsgCommandPacket {

    public RingmateInviteMessage(String to, int status, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.SOULMATE_CARD, MsgCommand.newBuilder().setSoulmateCardMessage(SoulmateCardMessage.newBuilder().setStatus(status).build()), null, chat);
    }
}
