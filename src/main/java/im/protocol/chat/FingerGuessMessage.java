/*
 * Builds a FINGER_GUESS chat packet whose body holds only the chosen number, while
 * MsgCommandPacket.build supplies sender, peer, time and the chat's ext map.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;

public class FingerGuessMessage extends MsgCommandPacket {

    public FingerGuessMessage(String to, int number, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.FINGER_GUESS, MsgCommand.newBuilder().setFingerGuessMessage(
                com.quarolor.im.protos.FingerGuessMessage.newBuilder().setNumber(number).build()), null, chat);
    }
}
