/*
 * Holds at most one pending message. When sending, it reads the message's "chatMsg" push extension
 * and posts it through the relation-policy API in a background coroutine.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.imlib.msg.ImMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RelationPolicyHandler {
    private var pendingMessage: ImMessage? = null
    private val pendingRunnable = Runnable { sendPendingChatMessage() }

    private fun sendPendingChatMessage() {
        // Nothing is sent while no message is pending.
        val msg = pendingMessage ?: return
        val chatMsg = msg.pushMessage.getExt("chatMsg")
        // GlobalScope ties the request to no caller lifecycle, so it keeps running after the
        // caller is gone.
        GlobalScope.launch {
            IncreaseCoroutineApi.sendRelPolicyMsg(chatMsg)
        }
    }

    @JvmStatic
    fun handleMessage(message: ImMessage) {
    }
}
