package im.protocol.room;

import cn.syvefen.imlib.msg.room.RoomMsg;

/** A reply in a chat room: sent like any room chat message. */
public class RoomReplyMessage extends RoomChatMessage {

    public RoomReplyMessage(RoomMsg roomMsg, String msgId, String to) {
        super(roomMsg, msgId, to);
    }
}
