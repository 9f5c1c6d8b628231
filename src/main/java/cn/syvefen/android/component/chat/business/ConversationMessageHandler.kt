/*
 * Provides two hooks: one takes a message and a conversation that may be null, and the other takes
 * only a conversation. Both return immediately.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

object ConversationMessageHandler {

    @JvmStatic
    fun handleMessage(message: ImMessage, conversation: Conversation?) {
    }

    fun handleConversation(conversation: Conversation?) {
    }
}
