/*
 * Filters incoming IM messages down to the online-reminder command. It parses the command's params
 * JSON into an OnlineData and queues a ChatOnlineGlobalWindowTask that holds both the message and
 * the data.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.component.chat.window.ChatOnlineGlobalWindowTask
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage
import com.google.gson.JsonObject

/**
 * IM透传消息：关注用户上线提醒，加入浮窗队列。
 * 仅处理 sp_concern_online_remind 类型的透传消息。
 */
object OnlineRemindHandler {

    private fun enqueueOnlineWindow(message: ImMessage, params: JsonObject?) {
        if (params == null) return
        // The params are turned back into text and re-parsed. A null params or a null parse result
        // drops the message, and no window is queued.
        val data = GsonTool.jsonToEntity(
            params.toString(),
            ChatOnlineGlobalWindowTask.OnlineData::class.java
        ) ?: return
        WindowQueue.addWindow(ChatOnlineGlobalWindowTask(message, data))
    }

    @JvmStatic
    fun handleOnlineRemind(message: ImMessage?) {
        // 5 为透传命令消息类型
        if (message == null || message.msgType != 5) return
        // Messages without a pelmeVel are ignored.
        val cmd = message.pelmeVel ?: return
        // Any other command type on a type-5 message is ignored.
        if (cmd.messageType == "sp_concern_online_remind") {
            enqueueOnlineWindow(message, cmd.params)
        }
    }
}
