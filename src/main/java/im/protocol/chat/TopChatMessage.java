package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.SnapChatMessage;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/** The snap-chat mark of a message (sent as SNAPCHAT; the receiver reads the mark from it). */
public class TopChatMessage extends MsgCommandPacket {

    public TopChatMessage(String to, int mark, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.SNAPCHAT, MsgCommand.newBuilder().setSnapChatMessage(SnapChatMessage.newBuilder().setMark(mark).build()), null, chat);
    }
}
