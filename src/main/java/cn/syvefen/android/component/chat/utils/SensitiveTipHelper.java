package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.bean2.StringPayload;
import app.profile.UserSession;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.Conversation;

/**
 * Local prompts of the private chat about sensitive words. A text message carries TextMsg.type 1
 * when it holds a mild sensitive word and 2 when the sender confirmed sending it anyway; the chat
 * then shows a prompt line (message type 19, kept on this device only) under it.
 */
public final class SensitiveTipHelper {

    static final String TIP_RECEIVED = "对方发送的消息可能含有敏感内容，请注意甄别，谨防上当受骗";
    static final String TIP_SENT = "你发送的消息含有敏感内容，请文明聊天";
    static final String NOTICE_TEENAGER = "对方为未成年用户，请注意言行，文明聊天";
    private static final int TYPE_PROMPT = 19;

    private SensitiveTipHelper() {
    }

    /** Whether message is a text that was sent despite its sensitive-word warning. */
    private static boolean isWarnedText(ImMessage message) {
        if (message == null || message.getChatMessage() == null) {
            return false;
        }
        ChatMessage chatMessage = message.getChatMessage();
        if (chatMessage.getMsgType() != 1 || !(chatMessage.getMsgContent() instanceof TextMsg)) {
            return false;
        }
        return ((TextMsg) chatMessage.getMsgContent()).type == 2;
    }

    /**
     * A received warned text: the conversation with its sender gets the prompt for received
     * sensitive content.
     */
    public static void checkWarnings(ImMessage message) {
        if (!isWarnedText(message) || message.getMsgStatus() == 2) {
            return;
        }
        addPrompt(message.getFrom(), TIP_RECEIVED, true);
    }

    /**
     * A warned text sent (or forwarded) to userIdEcpt: the conversation gets the prompt for sent
     * sensitive content.
     */
    public static void sendSensitiveTip(ImMessage message, String userIdEcpt) {
        if (!isWarnedText(message) || TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        String userId = UserSession.decryptUserId(userIdEcpt);
        addPrompt(TextUtils.isEmpty(userId) ? userIdEcpt : userId, TIP_SENT, false);
    }

    /** The peer toUserId is a minor: reminds the user to keep the chat civil. */
    public static void sendSensitiveNotice(String toUserId) {
        addPrompt(toUserId, NOTICE_TEENAGER, false);
    }

    private static void addPrompt(String userId, String text, boolean received) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId);
        if (conversation == null) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(TYPE_PROMPT);
        chatMessage.setMsgContent(new PromptMsg(text));
        ImMessage prompt = received ? ImMessage.createChatReceiveMsg(chatMessage, userId)
                : ImMessage.createChatSendMsg(chatMessage, userId);
        conversation.addLocalMessage(prompt);
        EventBusHelper.post(new StringPayload());
    }
}
