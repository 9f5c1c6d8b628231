/*
 * Sends a chat-room invite to one user as a type-35 chat message whose JSON payload carries the
 * room name, background, id, atmosphere and share source. If isLegacyVersionSupported accepts the
 * recipient's UserAppVersion, the invite goes to the server through ServerMessageSender. Otherwise
 * a type-1 text message with the upgrade notice is sent through the IM chat manager instead, and
 * the invite itself is only stored in the local conversation.
 */
package app.chatroom.link;

import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.client.component.middle.platform.utils.AppVersionUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;

@ClassExposed
public class RoomInviteSender {
    public static void sendRoomInviteDefault(String roomId, String roomName, String roomBg, String roomAtmosphere, String userId, UserAppVersion userAppVersion) {
        // Shortcut that fixes the share source at 8.
        sendRoomInvite(8, roomId, roomName, roomBg, roomAtmosphere, userId, userAppVersion);
    }

    public static void sendRoomInvite(int source, String chatRoomId, String chatRoomName, String chatRoomHeaderUrl, String roomAtmosphere, String userId, UserAppVersion userAppVersion) {
        JsonMsg jsonMessage = new JsonMsg("Invate_ChatRoom");
        jsonMessage.notice = "当前版本不支持该消息，请升级到最新版本";
        jsonMessage.putExt("roomName", chatRoomName);
        jsonMessage.putExt("roomBg", chatRoomHeaderUrl);
        jsonMessage.putExt("roomId", chatRoomId);
        jsonMessage.putExt("roomAtmosphere", roomAtmosphere);
        // The source is stored as an int, unlike the string fields above.
        jsonMessage.putExt("shareSource", source);
        ChatMessage tempChat = ChatMessage.create(userId);
        tempChat.setMsgType(35);
        tempChat.setMsgContent(jsonMessage);
        tempChat.notice = "当前版本不支持该消息，请升级到最新版本";
        ImMessage imMessage = ImMessage.createChatSendMsg(tempChat, userId);
        if (AppVersionUtils.isLegacyVersionSupported(userAppVersion)) {
            ServerMessageSender.sendToServer(imMessage);
        } else {
            TextMsg textMsg = new TextMsg("当前版本不支持该消息，请升级到最新版本");
            ChatMessage waterFallMessage = ChatMessage.create(userId);
            waterFallMessage.setMsgType(1);
            waterFallMessage.setMsgContent(textMsg);
            ImMessage waterfall = ImMessage.createChatSendMsg(waterFallMessage, userId);
            IMManager.getInstance().getChatManager().sendMessage(waterfall);
            // Looked up after the text is sent; with no conversation for userId the invite is not
            // kept locally.
            Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId);
            if (conversation != null) {
                // keep the unsupported invite locally, marked as failed
                imMessage.setMsgStatus(3);
                conversation.addLocalMessage(imMessage);
            }
        }
    }
}
