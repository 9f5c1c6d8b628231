/*
 * Handles signal-reply chat messages in two steps that share state through a conversation's ext
 * values. handleSignalReplyMessage parses an incoming reply. For payload position 1 it stores the
 * reply text, send time and post id and sets the flags has_signal_card true and hasReplySignal
 * false. For any other position it only restamps the message. sendPendingSignalReply later reads
 * those stored values, sends them once in a coroutine and clears them on success.
 */
package cn.syvefen.android.component.signal

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.executors.LightExecutor

import app.im3.JsonUtils

import task.NamedTask

import app.profile.UserSession

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SignalHelper {
    @JvmStatic
    fun handleSignalReplyMessage(message: ImMessage, conversation: Conversation) {
        val msgType = message.getChatMessage()?.getMsgType()
        // Only message type 35 whose JsonMsg messageType is "signal_reply" is handled; any cast,
        // null or parse exception is caught and the message is left unchanged.
        if (msgType != null && 35 == msgType) {
            try {
                val jsonMsg = message.chatMessage!!.msgContent as JsonMsg?
                if ("signal_reply" == jsonMsg!!.messageType) {
                    val model = JsonUtils.fromJson2(
                        (message.chatMessage!!.msgContent as JsonMsg?)!!.content,
                        SignalReplyModel::class.java
                    )!!
                    // Position 1 defers the reply: the data is stored so that
                    // sendPendingSignalReply can send it later.
                    if (model.payload?.chatAvatarPosition == 1) {
                        conversation.putExtValue("has_signal_card", true)
                        conversation.putExtValue("hasReplySignal", false)
                        conversation.putExtValue("signal_replyContent", model.payload?.replyContent)
                        conversation.putExtValue(
                            "sendMsgTime",
                            model.payload?.sendMsgTime.toString()
                        )
                        conversation.putExtValue("signal_postIdEcpt", model.payload?.postIdEcpt)
                    } else {
                        LightExecutor.executeIo(object : NamedTask("signal") {
                            override fun execute() {
                                // The server time uses the payload send time if present, otherwise
                                // the current clock; the message is then marked status 3 and
                                // saved, all on the IO executor.
                                message.serverTime = if (model.payload?.sendMsgTime != null) model.payload?.sendMsgTime!! else System.currentTimeMillis()
                                message.msgStatus = 3
                                conversation.updateMessage(message)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun sendPendingSignalReply(conversation: Conversation?) {
        if (conversation == null) {
            return
        }
        // Sends only when a card is pending and no send has started.
        if (conversation.getExtBoolean("has_signal_card") && !conversation.getExtBoolean("hasReplySignal")) {
            // The flag is set before the coroutine starts, so a second call cannot launch a
            // duplicate send. It stays true even if the send fails, so a retry needs a new
            // position-1 message to reset it.
            conversation.putExtValue("hasReplySignal", true)
            GlobalScope.launch {
                val replyContent: String = conversation.getStringExt("signal_replyContent")
                val sendMsgTime: String = conversation.getStringExt("sendMsgTime")
                val postIdEcpt: String = conversation.getStringExt("signal_postIdEcpt")
                val encryption: String = UserSession.encryptUserIdValue(conversation.toUserId)
                val success = sendSignalReply(
                    "",
                    replyContent,
                    sendMsgTime,
                    postIdEcpt,
                    encryption
                )
                // On success the stored values are cleared, and has_signal_card becomes false,
                // which blocks further sends.
                if (success) {
                    //清标识
                    conversation.putExtValue("has_signal_card", false)
                    conversation.putExtValue("signal_replyContent", "")
                    conversation.putExtValue("sendMsgTime", "")
                    conversation.putExtValue("signal_postIdEcpt", "")
                }
            }
        }
    }
}
