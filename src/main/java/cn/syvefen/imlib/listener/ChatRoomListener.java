/*
 * Callbacks for chat-room events: message batches, user join and exit orders with a room map, room
 * dissolution by id, and room info strings.
 */
package cn.syvefen.imlib.listener;

import java.util.List;
import java.util.Map;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;

public interface ChatRoomListener {
    void onMessageReceive(List<ImMessage> messages);

    void onUserJoin(RoomOrderMsg msg, Map<String, String> roomMap);

    void onUserExit(RoomOrderMsg msg, Map<String, String> roomMap);

    void onRoomDissolve(String roomId, Map<String, String> roomMap);

    void onRoomInfo(String roomInfo, String roomUsers);
}
