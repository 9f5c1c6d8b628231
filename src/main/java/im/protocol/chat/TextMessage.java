/*
 * Builds chat packets with a TextMsg body under whatever type the caller passes, either from an
 * imlib TextMsg or from a bare string.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.TextMsg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/** Text, prompt and share invitation messages (TextMsg body). */
public class TextMessage extends MsgCommandPacket {

    /**
     * The protocol TextMsg shares its name with the imlib one, hence the qualified parameter; both
     * text and type are copied.
     */
    public TextMessage(String to, MsgCommand.Type type, cn.syvefen.imlib.msg.chat.TextMsg textMsg, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, type, MsgCommand.newBuilder().setTextMsg(TextMsg.newBuilder().setText(nullToEmpty(textMsg.text)).setType(textMsg.type).build()), null, chat);
    }

    /**
     * Only the text is set, so the body's type stays at its protobuf default.
     */
    public TextMessage(String to, MsgCommand.Type type, String text, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, type, MsgCommand.newBuilder().setTextMsg(TextMsg.newBuilder().setText(nullToEmpty(text)).build()), null, chat);
    }
}
