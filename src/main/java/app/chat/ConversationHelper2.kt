/*
 * Decides whether a conversation counts as a card conversation, using the unread count that the
 * chat manager reports for its session and chat type. A null conversation gives false.
 */
package app.chat

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import kotlin.jvm.JvmStatic

object ConversationHelper2 {

    @JvmStatic
    fun isCardConversation(conversation: Conversation?): Boolean {
        if (conversation == null) {
            return false
        }
        // An unread count of 0 or 1 gives false. Any other value gives true, including 2 or a
        // negative count.
        return when (
            IMManager.getInstance().getChatManager()
                .getUnreadCount(conversation.getSessionId(), conversation.getChatType())
        ) {
            1 -> {
                // the card message is looked up, but the result stays false
                conversation.getMessage("card_" + conversation.getToUserId())
                false
            }
            0 -> false
            else -> true
        }
    }

}
