/*
 * Wraps an AvatarOverdueDialog, built from overdueAvatarInfo, as a global window task.
 * showGlobalWindow creates the dialog, shows it through the given fragment manager and records an
 * exposure event. The dialog's dismissal is handed back through the finish callback. isShowing and
 * dismissGlobalWindow both act on the same held dialog.
 */
package cn.syvefen.android.component.home.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.base.DialogActionListener
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo
import cn.syvefen.imlib.msg.ImMessage

class AvatarOverdueWindowTask(
    private val fragmentManager: FragmentManager,
    private val overdueAvatarInfo: OverdueAvatarInfo
) : BaseGlobalWindowTask(ImMessage()) {

    /**
     * Null until the first showGlobalWindow call; each later call that finds it not showing
     * replaces it with a new instance.
     */
    private var dialog: AvatarOverdueDialog? = null

    override fun globalID(): String {
        return "AvatarOverdueGlobalWindowTask"
    }

    override fun windowSource(): String {
        return "AvatarOverdueGlobalWindowTask"
    }

    override fun functionName(): Int {
        return -1
    }

    override fun attachActivity(activity: Activity) {
    }

    override fun detachFromActivity(activity: Activity) {
    }

    /**
     * Does nothing if the task was never shown.
     */
    override fun dismissGlobalWindow() {
        dialog?.dismiss()
    }

    override fun isShowing(): Boolean {
        return dialog?.dialog?.isShowing == true
    }

    override fun isForceShow(): Boolean {
        return false
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // A repeat call while the dialog is still up creates nothing new and only records exposure
        // again, so a single display can be counted more than once.
        val isShowing = dialog?.dialog?.isShowing == true
        if (isShowing) {
            // 曝光上报
            trackExposure()
            return true
        }

        dialog = AvatarOverdueDialog(overdueAvatarInfo).apply {
            setActionListener(object : DialogActionListener {
                override fun onDismiss() {
                    // Dismissal for any reason ends the task; this listener is the only place that
                    // calls onFinish.
                    dismissBlock.onFinish()
                }
            })
        }
        dialog?.show(fragmentManager)

        // 曝光上报
        trackExposure()
        // Both paths report success, so this task never declines to show.
        return true
    }

    private fun trackExposure() {
        PlatformTrackRecorder.recordEventWithPairs("exp", "expire_pop_show")
    }
}
