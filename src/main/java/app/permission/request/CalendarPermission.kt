/*
 * Base callback for calendar read and write: preparePermissions returns both. A denial shows
 * toastMsg only when showToast is set, and showToast defaults to false here. Subclasses supply
 * onGranted.
 */
package app.permission.request

import android.Manifest
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.isNotBlank
import app.permission.result.PermissionResult

/**
 * 日历权限
 */
abstract class CalendarPermission constructor(
    private val showToast: Boolean = false,
    private val toastMsg: String? = "请开启日历权限"
) :
    PermissionCallback() {
    override fun onDenied(result: PermissionResult) {
        if (showToast && toastMsg.isNotBlank()) {
            Permissions.showToast(toastMsg)
        }
    }

    override fun preparePermissions(): Array<String> = PERMISSIONS

    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
