/*
 * Builds a CHAT_ROOM command from a RoomMsg. The protected constructor sets the fields every room
 * command shares (room, sender look, server time) and copies the room map, then calls fill for the
 * type-specific body before building the command. Subclasses choose the command type through that
 * constructor and override fill. getMsgSubType reads the chosen type back from the built command.
 */
package im.protocol.room;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomMsg;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.CommonMessage;
import com.quarolor.im.protos.PicMessage;
import com.quarolor.im.protos.TextMsg;

import java.util.HashMap;
import java.util.Map;

import app.im.ImSdkBridge;
import app.im.TimeUtil;
import cn.syvefen.imlib.msg.room.RoomMsg;
import im.protocol.command.ImCommand;

/** A chat room message (CHAT_ROOM command of type MSG): the sender's look and one text, image or JSON body. */
public class RoomChatMessage extends ImCommand {

    public RoomChatMessage(RoomMsg roomMsg, String msgId, String to) {
        this(roomMsg, msgId, ChatRoomCommand.Type.MSG);
    }

    protected RoomChatMessage(RoomMsg roomMsg, String msgId, ChatRoomCommand.Type type) {
        super(msgId, ImSdkBridge.getUserId());
        ChatRoomCommand.Builder b = ChatRoomCommand.newBuilder().setType(type).setUserId(ImSdkBridge.getUserId())
                .setRoomId(nullToEmpty(roomMsg.roomId)).setNickName(nullToEmpty(roomMsg.nickName)).setAvatar(nullToEmpty(roomMsg.avatar))
                .setBgColor(nullToEmpty(roomMsg.bgColor)).setTimestamp(TimeUtil.serverTime());
        // Entries with a null key or value are left out because protobuf maps reject nulls; for
        // example {a=1, b=null} sends only a=1.
        if (roomMsg.roomMap != null) {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, String> e : roomMsg.roomMap.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) map.put(e.getKey(), e.getValue());
            }
            b.putAllRoomMap(map);
        }
        // fill runs inside the superclass constructor, before any subclass field initializers, so
        // an override can rely only on its arguments.
        fill(b, roomMsg);
        command = builder2.setType(CommandMessage.Type.CHAT_ROOM).setChatRoomCommand(b.build()).build();
    }

    protected void fill(ChatRoomCommand.Builder b, RoomMsg roomMsg) {
        ChatRoomMsg.Builder m = ChatRoomMsg.newBuilder();
        // Only one body is set, checked in the order image, JSON, text; a message with none of
        // them still gets an empty ChatRoomMsg with its default type.
        if (roomMsg.getImgMsg() != null) {
            m.setType(ChatRoomMsg.Type.PIC).setPicMessage(PicMessage.newBuilder().setImageUrl(nullToEmpty(roomMsg.getImgMsg().imageUrl))
                    .setImageW(roomMsg.getImgMsg().imageW).setImageH(roomMsg.getImgMsg().imageH));
        } else if (roomMsg.getJsonMsg() != null) {
            m.setType(ChatRoomMsg.Type.COMMON).setCommonMessage(CommonMessage.newBuilder()
                    .setMessageType(nullToEmpty(roomMsg.getJsonMsg().messageType)).setContent(nullToEmpty(roomMsg.getJsonMsg().content)));
        } else if (roomMsg.getTextMsg() != null) {
            m.setType(ChatRoomMsg.Type.TEXT).setTextMsg(TextMsg.newBuilder().setText(nullToEmpty(roomMsg.getTextMsg().text)).setType(roomMsg.getTextMsg().type));
        }
        b.setChatRoomMsg(m);
    }

    static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getMsgSubType() {
        // Returns the numeric value of the command type, so MSG and NOTIFY commands report
        // different sub-types.
        return command.getChatRoomCommand().getTypeValue();
    }
}
