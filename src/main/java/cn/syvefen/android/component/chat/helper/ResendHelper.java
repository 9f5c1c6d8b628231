package cn.syvefen.android.component.chat.helper;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/**
 * Whether a failed chat message may be sent again from its resend button. Local-only lines (prompts
 * of type 19 and the system prompt of type 37) were never meant for the server, and a message
 * without content has nothing to send.
 */
public final class ResendHelper {

    private static final int TYPE_PROMPT = 19;
    private static final int TYPE_SYSTEM_PROMPT = 37;

    private ResendHelper() {
    }

    public static boolean canResend(ChatMessage chatMessage) {
        if (chatMessage == null || chatMessage.getMsgContent() == null) {
            return false;
        }
        int type = chatMessage.getMsgType();
        return type != TYPE_PROMPT && type != TYPE_SYSTEM_PROMPT;
    }
}
