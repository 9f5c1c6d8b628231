package cn.syvefen.android.client.component.middle.platform.cons.msg;

/**
 * IM values shared by the chat screens: the user whose private chat is open now ("" when none),
 * and the id of the old "thrown chat" conversation, which gets no recommendation tips.
 */
public class ImConstant {

    /** The (plain) id of the user whose chat screen is open; "" when no chat is open. */
    public static String currentChatUserId = "";

    /** The conversation id of the old thrown-chat (drift bottle) entry. */
    public static final String OLD_THROWN_CHAT_USER = "thrown_chat";
}
