package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;

/** An expression (sticker) by its image address, which the receiver reads back as info. */
public class ExpressionMessage extends MsgCommandPacket {

    public ExpressionMessage(String to, ExpressionMsg expressionMsg, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.EXPRESSION, MsgCommand.newBuilder().setExpressionMessage(
                com.quarolor.im.protos.ExpressionMessage.newBuilder().setInfo(nullToEmpty(expressionMsg.imageUrl)).build()), null, chat);
    }
}
