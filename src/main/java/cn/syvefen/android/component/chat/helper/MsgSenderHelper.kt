/*
 * register hooks two failure sources into one handler: an IMManager send-status listener and a
 * ServerMessageSender callback. Both pass the other party's id to notifyFailure. Each register
 * call adds a new ServerSendCallback to sendCallbacks.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.ImMessageSendStatusListener
import cn.syvefen.imlib.msg.ImMessage

object MsgSenderHelper{
    private var sendStatusListener: ImMessageSendStatusListener = object : ImMessageSendStatusListener {
        override fun onInterceptSendAndFail(message: ImMessage): Boolean {
            notifyFailure(message.otherId)
            return false
        }

        // Tag that identifies this listener to IMManager.
        override fun listenerSource(): String {
            return "MsgSenderHelper"
        }
    }

    fun register(){
        IMManager.getInstance()
            .addImMessageSendStatusListener(sendStatusListener)
        ServerMessageSender.sendCallbacks.add(ServerSendCallback())
    }

    private fun notifyFailure(targetId: String?) {
    }

    private class ServerSendCallback : ServerMessageSender.SendMsgCallback {
        override fun onSendMsg(msg: ImMessage?) {
            notifyFailure(msg?.otherId)
        }
    }
}
