package cn.syvefen.android.component.chat.utils;

import app.bean2.MessagePayload;
import app.eventbus.EventBusHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

/**
 * Builds chat messages that the client makes itself rather than receives.
 */
public final class ChatMessageUtils {

    private ChatMessageUtils() {
    }

    /**
     * Hands the open chat with userId an inspiration row (messageType "inpiration_dialogue", whose
     * content is an InspirationBean as JSON, as InspirationReplyBinder reads it). The row is made as
     * coming from userId and goes out as a MessagePayload; the chat shows it while its input menu
     * is open. source is kept in the message ext "source".
     */
    public static void sendInspirationDialogue(String userId, String content, String source) {
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(new JsonMsg("inpiration_dialogue", content));
        ImMessage message = ImMessage.createChatReceiveMsg(chatMessage, userId);
        message.putExt("source", source);
        EventBusHelper.post(new MessagePayload(message));
    }
}
