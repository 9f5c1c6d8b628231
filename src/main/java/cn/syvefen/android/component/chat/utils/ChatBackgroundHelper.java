package cn.syvefen.android.component.chat.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;

/**
 * The background colour a conversation was given (ext "dynamicChatBgColor", taken from the
 * picture of the chat page): bubbles and cards of that conversation are tinted with it.
 */
public final class ChatBackgroundHelper {

    private ChatBackgroundHelper() {
    }

    /** Tints background with the colour of the conversation with otherId, when it has one. */
    public static void applyChatBackgroundColor(Drawable background, String otherId) {
        if (background == null || TextUtils.isEmpty(otherId)) {
            return;
        }
        Conversation conversation = ChatManager.getInstance().getConversationByTo(otherId);
        if (conversation == null) {
            return;
        }
        int color = conversation.getExtInt("dynamicChatBgColor");
        if (color != 0) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
