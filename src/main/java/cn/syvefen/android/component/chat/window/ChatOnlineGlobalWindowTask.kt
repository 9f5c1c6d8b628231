/*
 * Queue task that pairs an incoming IM message with its online-reminder payload and shows it
 * through the shared LevitateWindow. Its id is the message id, and it counts as expired once more
 * than the payload's expire minutes have passed since onlineTs. Showing it switches the window to
 * ChatOnlineGlobalLevitate, binds the payload and trace logger, sets the finish callback and then
 * calls show(). Attach, detach, dismiss and isShowing all delegate to the same first
 * LevitateWindow instance.
 */
package cn.syvefen.android.component.chat.window

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage
import java.io.Serializable

class ChatOnlineGlobalWindowTask(
    message: ImMessage,
    private val onlineData: OnlineData
) : BaseGlobalWindowTask(message) {

    override fun globalID() = message.msgId

    /**
     * Example: expire "10" with onlineTs 11 minutes before now gives 660000 > 600000, so the task
     * is expired. An unparsable expire falls back to 10 minutes. An unparsable onlineTs counts as
     * now, so the task is not yet expired. onlineTs is compared with currentTimeMillis, so it is
     * read as milliseconds.
     */
    override fun isExpired(): Boolean {
        val ex = try {
            onlineData.expire.toInt()
        } catch (e: Throwable) {
            10
        }
        val onlineTs = try {
            onlineData.onlineTs.toLong()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
        return System.currentTimeMillis() - onlineTs > ex * 60 * 1000
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        LevitateWindow.getFirstInstance()
            .switchToProvider(ChatOnlineGlobalLevitate::class.java)
            .bind(onlineData, traceLog)
            .setFinishCallback(dismissBlock)
        LevitateWindow.getFirstInstance().show()
        return true
    }

    override fun isShowing(): Boolean {
        return LevitateWindow.getFirstInstance().isShowing
    }

    override fun functionName() = 0

    override fun windowSource(): String {
        return "Onlinereminder"
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getFirstInstance().dismiss()
    }

    data class OnlineData(
        /**
         * 头像名称
         */
        val avatarName: String,
        /**
         * 上线的时间戳
         */
        val onlineTs: String,
        /**
         * 过期时间(分钟)
         */
        val expire: String,
        /**
         * 消息类型
         */
        val type: String,
        /**
         * 个性签名
         */
        val personalSignature: String,
        /**
         * 消息类型
         */
        val messageType: String,
        /**
         * 上线用户ID
         */
        val onlineUserId: String,
        /**
         * 用户头像颜色
         */
        val avatarColor: String,
        val content: String
    ) : Serializable {
        /**
         * Declared in the class body, so it is not part of equals, hashCode, toString or copy(). A
         * copy starts again at 0.
         */
        private var startTime: Long = 0

        /**
         * Fixes the start at the time of the first call and returns that same value afterwards.
         */
        fun getStartTime(): Long {
            if (startTime == 0L) startTime = System.currentTimeMillis()
            return startTime
        }
    }
}
