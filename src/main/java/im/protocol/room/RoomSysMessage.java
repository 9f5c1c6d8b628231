package im.protocol.room;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomNofity;

import cn.syvefen.imlib.msg.room.RoomMsg;

/** A chat room system notice (CHAT_ROOM command of type NOTIFY) with its notify type. */
public class RoomSysMessage extends RoomChatMessage {

    public RoomSysMessage(RoomMsg roomMsg, String msgId, String to) {
        super(roomMsg, msgId, ChatRoomCommand.Type.NOTIFY);
    }

    @Override
    protected void fill(ChatRoomCommand.Builder b, RoomMsg roomMsg) {
        if (roomMsg.getRoomNotifyMsg() != null) {
            b.setChatRoomNofity(ChatRoomNofity.newBuilder().setNofityType(roomMsg.getRoomNotifyMsg().notifyType));
        }
    }
}
