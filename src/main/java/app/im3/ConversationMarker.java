package app.im3;

import java.util.Map;

import cn.syvefen.imlib.Conversation;

/** Clears the unread state of the loaded system sessions (chat types other than single 0 and group 1). */
public class ConversationMarker {

    public static void markSystemConversationsRead(Map<String, Conversation> conversations) {
        for (Conversation conversation : conversations.values()) {
            int type = conversation.getChatType();
            if (type != 0 && type != 1 && conversation.getUnreadCount() > 0) {
                conversation.markAsRead();
            }
        }
    }
}
