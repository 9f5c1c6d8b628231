/*
 * Builds a local card message for a user, with msgType 27 and the card JSON as text, wrapped as an
 * outgoing ImMessage.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.TextMsg

object IntimacyCardFactory{
    /** 构建一条卡片消息。 */
    fun buildCardMessage(cardStr: String, userId: String): ImMessage {
        val baseChatMsg = ChatMessage.create(userId)
        baseChatMsg.msgType = 27
        baseChatMsg.msgContent = TextMsg(cardStr)
        // The message id depends only on the user, so userId "abc" always yields "card_abc".
        val intimacyMsg = ImMessage.createChatSendMsg(baseChatMsg, userId, "card_$userId")
        intimacyMsg.serverTime = 1L
        intimacyMsg.localTime = 1L
        return intimacyMsg
    }

}
