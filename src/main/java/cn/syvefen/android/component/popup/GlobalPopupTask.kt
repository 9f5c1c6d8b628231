/*
 * Queue task that puts the global popup into the floating-window queue. Each hook forwards to the
 * secondary LevitateWindow, and showing is delegated to GlobalPopupLevitate.show with this task's
 * message, finish callback and trace log.
 */
package cn.syvefen.android.component.popup

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

/**
 * 全局活动
 */
class GlobalPopupTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getSecondInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.getSecondInstance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getSecondInstance().dismiss()
    }

    override fun globalID(): String {
        // A message without msgId gets an empty-string ID.
        return message.msgId ?: ""
    }

    /**
     * Only the GlobalPopupLevitate provider counts, not whatever else the secondary window shows.
     */
    override fun isShowing(): Boolean {
        return LevitateWindow.getSecondInstance()
            .isProviderShowing(GlobalPopupLevitate::class.java)
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // The base implementation runs first, and the method then reports success unconditionally.
        super.showGlobalWindow(currentActivity, dismissBlock)
        GlobalPopupLevitate.show(
            message,
            dismissBlock,
            traceLog
        )
        return true

    }

    override fun functionName(): Int {
        return 3
    }

    override fun windowSource(): String {
        return "GlobalPopup"
    }

    override fun allowRepeat(): Boolean {
        return false
    }

}
