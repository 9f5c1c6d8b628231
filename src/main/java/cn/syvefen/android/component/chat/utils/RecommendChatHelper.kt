/*
 * Decides, after a recommended chat's messages load, whether the conversation is worth keeping.
 * loadRecentMessages starts an asynchronous load whose callback, onRecentMessagesLoaded, removes
 * the in-memory tip. It then deletes the conversation and posts CameraMessage(206) when no
 * messages came back, or when there are at most 10 and all are filler as judged by
 * isIgnorableMessage.
 */
package cn.syvefen.android.component.chat.utils

import app.model3.CameraMessage
import app.eventbus.EventBusHelper
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import app.util2.CollectionUtils2
import kotlin.jvm.JvmStatic

object RecommendChatHelper {

    @JvmStatic
    fun loadRecentMessages(conversation: Conversation?) {
        conversation ?: return
        val callback: ((List<ImMessage>) -> Unit) = { msgList ->
            onRecentMessagesLoaded(conversation, msgList)
        }
        conversation.loadMessagesAsyncInternal(
            "", 0, 20, callback, false
        )
    }

    private fun onRecentMessagesLoaded(
        conversation: Conversation,
        imMessages: List<ImMessage>
    ) {
        // Conversations with this constant user id are left untouched, tip included.
        if (ImConstant.OLD_THROWN_CHAT_USER == conversation.toUserId) return
        conversation.removeMemoryMessage("RECOMMEND_CHAT_USER_TIP")
        if (CollectionUtils2.isEmpty(imMessages)) {// 清除会话
            IMManager.getInstance().chatManager
                .deleteConversationBySessionId(conversation.sessionId)

            EventBusHelper.post(CameraMessage(206))
            return
        }

        // More than 10 messages keeps the conversation without checking content.
        if (imMessages.size > 10) return
        // 判断内容是否可忽略
        var isIgnorable = true
        run breaking@{
            imMessages.forEach {
                isIgnorable = isIgnorableMessage(it)
                if (!isIgnorable) return@breaking
            }
        }
        if (isIgnorable) {
            IMManager.getInstance().chatManager
                .deleteConversationBySessionId(conversation.sessionId)

            EventBusHelper.post(CameraMessage(206))
        }
    }

    /**
     * A null message, a message of type 27, or a type 35 JSON message of show_question,
     * little_tip, widgets_real_match or lucky_star counts as ignorable; every other message does
     * not.
     */
    private fun isIgnorableMessage(imMessage: ImMessage?): Boolean {
        imMessage ?: return true
        if (imMessage.chatMessage.msgType == 27) {
            return true
        } else if (imMessage.chatMessage.msgType == 35) {
            val jsonMsg = imMessage.chatMessage.msgContent as JsonMsg
            if (jsonMsg.messageType == "show_question") return true

            if (jsonMsg.messageType == "little_tip") {
                return true
            }

            // 真事匹配
            if (jsonMsg.messageType == "widgets_real_match") {
                return true
            }

            // 小幸运
            if (jsonMsg.messageType == "lucky_star") {
                return true
            }
        }
        return false
    }

}
