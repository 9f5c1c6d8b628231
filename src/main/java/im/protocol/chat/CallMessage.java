package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;

/** A media call message (MEDIACALL) with the call's type and kind, read back by MessageConverter.fillCallInfo. */
public class CallMessage extends MsgCommandPacket {

    public CallMessage(String to, CallMsg callMsg, String msgId, String notice, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.MEDIACALL, MsgCommand.newBuilder().setCallMessage(com.quarolor.im.protos.CallMessage.newBuilder()
                .setTypeValue(callMsg.type).setCallTypeValue(callMsg.callType).build()), notice, chat);
    }
}
