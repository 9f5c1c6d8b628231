/*
 * Turns the content of a MateResponse into a text chat message that appears to be received from
 * the sender of the given ImMessage. It then adds that message locally to the conversation with
 * that sender.
 */
package cn.syvefen.android.component.helper

import app.chat2.MateResponse
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.TextMsg

object AgreeMsgSender {
    /**
     * 构造一条本地的同意文字消息，加入到会话中
     *
     */
    fun sendAgreeMessage(imMessage: ImMessage, agreeBean: MateResponse){
        val agreeChatMessage = ChatMessage.create(imMessage.from)
        agreeChatMessage.msgType = 1
        agreeChatMessage.msgContent = TextMsg(agreeBean.content)
        val agreeMessage =
            ImMessage.createChatReceiveMsg(agreeChatMessage, imMessage.from)
        // If no conversation exists for that sender, the built message is dropped silently.
        val conversation = IMManager.getInstance().chatManager.getConversationByTo(imMessage.from)
        if (conversation != null) {
            conversation.addLocalMessage(agreeMessage)
        }
    }
}
