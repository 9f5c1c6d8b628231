/*
 * Base callback for the camera permission: preparePermissions returns PERMISSIONS. A denial,
 * including the already-denied path that PermissionCallback routes to onDenied, shows toastMsg
 * when showToast is true, its default. Subclasses supply onGranted.
 */
package app.permission.request

import android.Manifest
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.isNotBlank
import app.permission.result.PermissionResult

/**
 * 相机权限
 */
abstract class CameraPermission constructor(
    private val showToast: Boolean = true,
    private val toastMsg: String? = "请开启相机权限"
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
            Manifest.permission.CAMERA
        )
    }
}
