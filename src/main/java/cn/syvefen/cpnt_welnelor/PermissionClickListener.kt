/*
 * Throttled click handler that opens a microphone permission dialog for CreateRoomActivity, with
 * PermissionCallback handling the result. Clicks within clickInterval ms of the last recorded
 * click on target are ignored unless target is Checkable. The click time is stored before the
 * dialog is built.
 */
package cn.syvefen.cpnt_welnelor

import android.view.View
import android.widget.Checkable
import app.permission.PermissionDialog
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class PermissionClickListener(
    private val target: View,
    private val clickInterval: Long,
    private val activity: CreateRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(target) > clickInterval || target is Checkable) {
            setLastClickTime(target, currentTimeMillis)
            PermissionDialog.Builder.createBuilder()
                .setActivity(activity)
                .setFragmentManager(activity.supportFragmentManager)
                .setTitle("开启麦克风权限")
                .setContent("为了您能正常体验语音输入等功能，星河派对需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(PermissionCallback(activity))
                .build()
                .show()
        }
    }
}
