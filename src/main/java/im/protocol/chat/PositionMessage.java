/*
 * Builds a POSITION chat packet from a PositionMsg: title, address, latitude and longitude go into
 * the body, and a null title or address becomes empty.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;

public class PositionMessage extends MsgCommandPacket {

    public PositionMessage(String to, PositionMsg p, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.POSITION, MsgCommand.newBuilder().setPositionMessage(com.quarolor.im.protos.PositionMessage.newBuilder()
                .setTitle(nullToEmpty(p.title)).setAddress(nullToEmpty(p.address)).setLat(p.lat).setLng(p.lng).build()), null, chat);
    }
}
