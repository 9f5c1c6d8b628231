/*
 * Runnable that shows the microphone permission dialog. GameHelper posts it to the main handler
 * when a permission request starts off the main thread, and MicPermissionCallback delivers the
 * result.
 */
package cn.syvefen.android.h5.module.helper

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDialog

class MicPermissionTask(private val activity: FragmentActivity, private val function: ((isAuthorized: Boolean) -> Unit)): Runnable {

    override fun run() {
        PermissionDialog.Builder()
            .setActivity(activity)
            .setFragmentManager(activity.supportFragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，梦核乐园需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(MicPermissionCallback(function))
            .build().show()
    }
}
