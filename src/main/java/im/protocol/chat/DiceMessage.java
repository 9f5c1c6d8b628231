/*
 * Builds a ROLL_DICE chat packet whose body carries only the dice number; MsgCommandPacket.build
 * fills in sender, peer, time and the chat's ext.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RollDiceMessage;

import cn.syvefen.imlib.msg.chat.ChatMessage;

public class DiceMessage extends MsgCommandPacket {

    public DiceMessage(String to, int number, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.ROLL_DICE, MsgCommand.newBuilder().setRollDiceMessage(RollDiceMessage.newBuilder().setNumber(number).build()), null, chat);
    }
}
