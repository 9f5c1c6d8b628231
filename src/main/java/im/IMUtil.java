package im;

import android.text.TextUtils;

import app.profile.UserSession;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the room's IM messages over the IM connection as chat room messages (a CHAT_ROOM command).
 * The server routes them to the room the user is in, so no room id is set. The message type and
 * content travel as a common (JSON) body, the params with the targeting (toIds, toSelf, level) as
 * the room map. Messages the room keeps in its history go through the stored send path, the
 * others as command messages.
 */
public final class IMUtil {
    public static final String KEY_TO_IDS = "toIds";
    public static final String KEY_TO_SELF = "toSelf";
    public static final String KEY_LEVEL = "level";

    private static final IMUtil INSTANCE = new IMUtil();

    private IMUtil() {
    }

    public static IMUtil getInstance() {
        return INSTANCE;
    }

    public void sendMessage(ChatMessage2 message) {
        if (message == null) {
            return;
        }
        ImMessage imMessage = ImMessage.createRoomSendMsg(toRoomMsg(message), "");
        if (message.getMsgId() == null) {
            message.setMsgId(imMessage.getMsgId());
        }
        // A room message belongs to no conversation (ChatManager.sendMessage files it in one and in
        // the chat database): it goes out as a packet; one the room keeps in its history is retried
        // until the server acknowledges it, the others are sent once.
        ChatManager.getInstance().sendCmdMessage(imMessage, message.getSaveHistory());
    }

    static RoomMsg toRoomMsg(ChatMessage2 message) {
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.type = 1;
        Mine user = UserSession.getCurrentUser();
        if (user != null) {
            roomMsg.nickName = user.signature;
            roomMsg.avatar = user.avatarName;
            roomMsg.bgColor = user.avatarBgColor;
        }
        Map<String, String> map = new HashMap<>(message.getParams());
        if (!message.getToIds().isEmpty()) {
            map.put(KEY_TO_IDS, TextUtils.join(",", message.getToIds()));
        }
        map.put(KEY_TO_SELF, String.valueOf(message.getToSelf()));
        map.put(KEY_LEVEL, String.valueOf(message.getLevel()));
        roomMsg.roomMap = map;
        roomMsg.setJsonMsg(new JsonMsg(String.valueOf(message.getType()),
                message.getContent() == null ? "" : message.getContent()));
        return roomMsg;
    }
}
