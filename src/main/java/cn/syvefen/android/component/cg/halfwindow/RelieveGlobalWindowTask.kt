/*
 * A queued global window task that shows a relieve prompt in the shared first LevitateWindow. Its
 * overrides identify the task by message id and expire it 45 seconds after createTime. They report
 * visibility from that shared window and forward attach, detach and dismiss to it.
 * showGlobalWindow binds the stored info, createTime and the inherited traceLog, and passes
 * dismissBlock as the finish callback.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.dialog.RelieveGlobalLevitate
import cn.syvefen.imlib.msg.ImMessage

class RelieveGlobalWindowTask(
    message: ImMessage,
    private val imInfo: RelieveImInfo,
    private val createTime: Long,
    private val relieveHouseUserInfo: RelieveHouseUserInfo,
) : BaseGlobalWindowTask(message) {
    override fun windowSource(): String {
        return "RelieveGlobal"
    }

    override fun functionName(): Int {
        return 3
    }

    /**
     * Tasks built from the same message share one id.
     */
    override fun globalID(): String {
        return message.msgId
    }

    override fun isExpired(): Boolean {
        // Strictly greater: created at t, it is still valid at t+45000 ms and expired at t+45001
        // ms.
        return System.currentTimeMillis() - createTime > 45 * 1000L
    }

    /**
     * Reads the shared first instance, so it is also true while another provider occupies that
     * window.
     */
    override fun isShowing(): Boolean {
        return LevitateWindow.getFirstInstance().isShowing
    }

    /**
     * Always returns true once show is called.
     */
    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        LevitateWindow.getFirstInstance()
            .switchToProvider(RelieveGlobalLevitate::class.java)
            .bind(imInfo, relieveHouseUserInfo, createTime, traceLog)
            .setFinishCallback(dismissBlock)
        LevitateWindow.getFirstInstance().show()
        return true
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
}
