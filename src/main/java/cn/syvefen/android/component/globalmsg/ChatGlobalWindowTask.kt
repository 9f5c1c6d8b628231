/*
 * Shows a chat message in a shared floating window (id 1602) through ChatGlobalLevitateProvider,
 * as one task in the global-window queue. showGlobalWindow keeps the finish callback and then
 * calls showChatWindow. That method takes the message from
 * ChatGlobalWindowHelper.getLatestUnread(), applies a 60-second limit based on a stored timestamp,
 * clears pending messages, then binds and shows the window. reshowWindow uses the saved callback
 * to dismiss the provider and run the same path again. The other overrides pass attach, detach,
 * showing checks and dismissal to the same window id.
 */
package cn.syvefen.android.component.globalmsg

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.PageConfig
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.msg.ImMessage
import app.levitate.LevitateWindowManager

class ChatGlobalWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    private var finishCallback: GlobalWindowFinishCallback? = null

    override fun isExclusive(): Boolean = false

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        // Saved so that reshowWindow can call showChatWindow again. Before showGlobalWindow has
        // run, reshowWindow does nothing.
        this.finishCallback = dismissBlock
        return showChatWindow(dismissBlock)
    }

    private fun showChatWindow(dismissBlock: GlobalWindowFinishCallback): Boolean {
        val message = ChatGlobalWindowHelper.getLatestUnread() ?: return false
        // The task's message is updated before the time check, so it holds the newest message even
        // when the window is suppressed.
        updateMessage(message)

        val lastPullupTime = SKV.single().getLong("msg_last_pullup_time", 0L)
        // If the key is missing it reads as 0, so the check passes. With a stored 10,000 and a
        // current time of 50,000, the difference of 40,000 ms is under 60,000 ms, so nothing is
        // shown.
        if (System.currentTimeMillis() - lastPullupTime < 60 * 1000) {
            return false
        }

        // Pending messages are cleared only on the path that actually shows the window.
        ChatGlobalWindowHelper.clearPendingMessages()

        LevitateWindowManager.getWindow(1602).switchToProvider(
            ChatGlobalLevitateProvider::class.java
        ).bindData(imMessage()).setFinishCallback(dismissBlock)
        LevitateWindowManager.getWindow(1602)
            .show()
        return true
    }

    fun reshowWindow() {
        finishCallback?.let {
            LevitateWindowManager.getWindow(1602)
                .dismissProvider(ChatGlobalLevitateProvider::class.java)
            // The result is ignored here, so a suppressed reshow leaves the provider dismissed.
            showChatWindow(it)
        }
    }

    override fun windowSource(): String = "privateChat"

    override fun functionName(): Int = 1

    override fun globalID(): String = imMessage().msgId.orEmpty()

    override fun isShowing() = LevitateWindowManager.getWindow(1602)
            .isProviderShowing(ChatGlobalLevitateProvider::class.java)

    override fun dismissGlobalWindow() {
        // The provider is dismissed first and then removed from the window.
        LevitateWindowManager.getWindow(1602)
            .dismissProvider(ChatGlobalLevitateProvider::class.java)
        LevitateWindowManager.getWindow(1602)
            .removeProvider(ChatGlobalLevitateProvider::class.java)
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindowManager.getWindow(1602).attachToActivity(
            activity
        )
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindowManager.getWindow(1602).detachFromActivity(
            activity
        )
    }

    fun release() {
        LevitateWindowManager.getWindow(1602).dismiss()
    }

    override fun isInWhiteWindow(
        activity: Activity,
        whitePages: MutableList<PageConfig>?,
        source: String
    ): Boolean {
        //私信页不弹出私信全局弹窗
        if ("chat" == source) {
            return false
        }
        return super.isInWhiteWindow(activity, whitePages, source)
    }

    companion object
}
