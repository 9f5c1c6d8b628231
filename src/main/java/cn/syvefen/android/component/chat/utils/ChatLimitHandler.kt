package cn.syvefen.android.component.chat.utils

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

/**
 * The time-limited chat: a conversation that is limited disappears when no round of replies
 * happened before its end time. The end time arrives with the peer's messages (trans ext
 * "countDownTime", a millisecond timestamp) and is kept on the conversation as "chat_limit_time"
 * while no round is recorded ("roundCount"); once the chat has rounds the limit is lifted.
 */
object ChatLimitHandler {

    @JvmStatic
    fun handleChatLimitTime(message: ImMessage?, conversation: Conversation?) {
        if (message == null || conversation == null) return
        val chatMessage = message.chatMessage ?: return
        if (conversation.getExtInt("roundCount") > 0) {
            if (conversation.getExtLong("chat_limit_time") > 0) {
                conversation.putExtValue("chat_limit_time", 0L)
            }
            return
        }
        val countDown = chatMessage.getStringTransExt("countDownTime")?.toLongOrNull() ?: return
        if (countDown > 0) {
            conversation.putExtValue("chat_limit_time", countDown)
        }
    }
}
