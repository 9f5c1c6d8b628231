/*
 * Wraps an IM message as a global window task that shows InactionPopup through the shared
 * LevitateWindow. The queue's callbacks attach, detach and dismiss that window, and
 * showGlobalWindow runs the base implementation before passing the message, dismiss callback and
 * traceLog to InactionPopup.show.
 */
package cn.syvefen.android.component.popup

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

class NoActionWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    override fun globalID(): String {
        // A null message id gives an empty string as the task's id.
        return message.msgId ?: ""
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getDefaultInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.getDefaultInstance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getDefaultInstance().dismiss()
    }

    override fun isShowing(): Boolean {
        // Checks whether the InactionPopup provider is showing, not the window as a whole.
        return LevitateWindow.getDefaultInstance().isProviderShowing(InactionPopup::class.java)
    }

    override fun functionName(): Int {
        return 3
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback,
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        message.pushMessage.getExt("positionDetailCode")
        InactionPopup.show(message, dismissBlock, traceLog)
        // Reports success in every case once the popup has been asked to show.
        return true
    }

    override fun windowSource(): String {
        return "NoActionWindowTask"
    }
}
