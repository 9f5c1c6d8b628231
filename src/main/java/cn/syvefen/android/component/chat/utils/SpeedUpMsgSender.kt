/*
 * Adds a speed-up notice to the conversation with a user. It wraps a soulmate_speed_up JsonMsg in
 * a type-35 chat message and stores it through addLocalMessage. It then posts a StringPayload
 * event. getConversation returns the existing conversation for that user, or creates one with
 * source 0 and the tag AddLocalMsg.
 */
package cn.syvefen.android.component.chat.utils

import app.bean2.StringPayload
import app.eventbus.EventBusHelper
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg

object SpeedUpMsgSender {

    fun sendSpeedUpMsg(toUserId: String) {
        val msgJsonMsg = JsonMsg("soulmate_speed_up", "TA使用了超级星人特权，点亮Soulmate字母会员加速中，你也开通特权还可以叠加加速倍数哦", "加速点亮Soulmate")

        var msg: ChatMessage = ChatMessage.create(toUserId)
        msg.msgType = 35
        msg.setMsgContent(msgJsonMsg)

        val innerMsg = ImMessage.createChatSendMsg(msg, toUserId)
        innerMsg.msgStatus = 4
        val conversation = getConversation(toUserId)
        conversation.addLocalMessage(innerMsg)


        EventBusHelper.post(StringPayload())
    }

    fun getConversation(toUserId: String): Conversation {
        return IMManager.getInstance().chatManager.getConversationByTo(toUserId)
            ?: IMManager.getInstance().chatManager
                .createConversationWithSource(0, toUserId, true, "AddLocalMsg")
    }
}
