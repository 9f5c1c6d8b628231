package message;

import android.text.TextUtils;

import org.json.JSONObject;

import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

/**
 * Sends what a web page hands to the private chat: a JSON payload, as a JSON chat message (type
 * 35) to the user, before the chat opens.
 */
public class MessageSender {

    /** Message type when the payload names none in its "messageType" field. */
    static final String DEFAULT_TYPE = "h5_payload";

    private MessageSender() {
    }

    /** Sends payloadJson to toUserId (plain id); nothing is sent for an empty target or payload. */
    public static void sendPayload(String toUserId, String payloadJson) {
        if (TextUtils.isEmpty(toUserId) || TextUtils.isEmpty(payloadJson)) {
            return;
        }
        JsonMsg jsonMsg = new JsonMsg(typeOf(payloadJson), payloadJson);
        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(chatMessage, toUserId));
    }

    static String typeOf(String payloadJson) {
        try {
            String type = new JSONObject(payloadJson).optString("messageType");
            return TextUtils.isEmpty(type) ? DEFAULT_TYPE : type;
        } catch (Exception e) {
            return DEFAULT_TYPE;
        }
    }
}
