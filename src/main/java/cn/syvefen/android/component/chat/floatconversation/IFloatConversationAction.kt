/*
 * Contract for asking a float conversation screen to scroll to its last message.
 */
package cn.syvefen.android.component.chat.floatconversation

interface IFloatConversationAction {

    fun scrollToLast()
}
