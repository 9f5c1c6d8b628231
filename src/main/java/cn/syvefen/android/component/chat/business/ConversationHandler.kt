/*
 * Provides a static conversation callback that takes a nullable Conversation and returns at once.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.imlib.Conversation

object ConversationHandler {

    fun onConversation(conversation: Conversation?) {
    }
}
