/*
 * Reports a chat message to ErrorCatcher as an ErrorHandle whose description names the message
 * type and whose key is the message id. reportMessage does the same using the default code and
 * interval.
 */
package cn.syvefen.android.chat.utils

import app.error.ErrorCatcher
import app.error.ErrorHandle
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg

object MsgEventReporter {
    
    
    @JvmStatic
    @JvmOverloads
    fun reportMessageEvent(message: ImMessage?, code: Int = 100606001, interval: Int = 60) {
        val errorHandle = ErrorHandle(code, describeMessage(message), interval).also {
            // A null message gives a null primary key.
            it.primaryKey = message?.msgId
            
        }
        ErrorCatcher.report(errorHandle)
    }

    private fun describeMessage(message: ImMessage?): String {
        // Returns "NULL" for a missing message. Otherwise the result looks like "MsgType-1-", or
        // for type 35, "MsgType-35-" followed by the JsonMsg messageType.
        if (message == null || message.chatMessage == null) {
            return "NULL"
        }
        val msgType = message.chatMessage.msgType
        var subType = ""
        if (msgType == 35) {
            // A failed cast or any other error leaves the subtype empty rather than aborting the
            // report.
            try {
                val json = (message.chatMessage?.msgContent as JsonMsg?)?.messageType
                if (json != null) {
                    subType = json
                }
            } catch (ignore: Throwable) {
            }
        }
        return "MsgType-$msgType-$subType"
    }
    
    @JvmStatic
    @JvmOverloads
    fun reportMessage(message: ImMessage?) {
        reportMessageEvent(message)
    }
}
