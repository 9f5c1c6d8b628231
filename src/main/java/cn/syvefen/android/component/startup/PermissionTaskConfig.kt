/*
 * Registers a Permissions.Config so the permission library shows its toasts through ToastPresenter
 * and builds its request dialogs with RingDialog. Each dialog reports to
 * TaskApp.trackPowerPopEvent once when shown and again when the user confirms or cancels. The task
 * runs asynchronously under ProcessMode.Main and is marked not enabled.
 */
package cn.syvefen.android.component.startup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.widget.toast.ToastPresenter

object PermissionTaskConfig : (Task) -> Unit {
    override fun invoke(task: Task) {
       task.setAction {
           Permissions.setConfig(object : Permissions.Config {
               override fun showToast(msg: String?) {
                   ToastPresenter.showString(msg)
               }

               override fun showDialog(
                   fragmentManager: FragmentManager,
                   title: String,
                   content: String,
                   callBack: Permissions.DialogCallback?,
                   dialogCancelCallback: (() -> Unit)?,
                   imageUrl: String?,
                   singleButton: Boolean
               ): DialogFragment {
                   val config = RingDialog.AttributeConfig().apply {
                       this.type = RingDialogType.P12
                       this.content = content
                       this.title = title
                       confirmText = "允许访问"
                       isCancelable = true
                       // Confirm calls the library's agree callback when one was given, then
                       // tracks (title, 1, 0).
                       confirmListener = {
                           callBack?.agree()
                           TaskApp.trackPowerPopEvent(title, 1, 0)
                       }
                       // Cancel invokes dialogCancelCallback when present and tracks (title, 1,
                       // 1), which differs from the confirm event only in the last value.
                       cancelListener = {
                           dialogCancelCallback?.invoke()
                           TaskApp.trackPowerPopEvent(title, 1, 1)
                       }
                       cancelText = "再考虑下"

                   }

                   // The dialog is shown on the given FragmentManager before the (title, 0, 0)
                   // event is tracked, and that same instance is returned.
                   return RingDialog.newInstance(config).apply {
                       showDialog(fragmentManager)
                       TaskApp.trackPowerPopEvent(title, 0, 0)
                   }
               }
           })
       }
        task.setRunMode(Task.RunMode.Async)
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }

}
