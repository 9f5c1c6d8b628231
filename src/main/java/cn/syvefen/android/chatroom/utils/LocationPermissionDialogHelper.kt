package cn.syvefen.android.chatroom.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The dialog shown when the location permission was denied before: it explains why the nearby
 * list needs location and offers to open the app's settings page, where it can be granted.
 */
object LocationPermissionDialogHelper {
    @JvmStatic
    fun showLocationPermissionDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("开启定位权限")
            .setMessage("查看附近的人需要定位权限，请在设置中开启")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
                try {
                    activity.startActivity(intent)
                } catch (e: RuntimeException) {
                    // no settings screen on this device
                }
            }
            .show()
    }
}
