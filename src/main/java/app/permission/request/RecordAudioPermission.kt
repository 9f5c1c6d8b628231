/*
 * Base callback for the microphone permission: preparePermissions returns RECORD_AUDIO. A denial,
 * also reached from the base already-denied path, shows toastMsg when showToast is true, the
 * default. Subclasses supply onGranted.
 */
package app.permission.request

import android.Manifest
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.isNotBlank
import app.permission.result.PermissionResult

/**
 * 麦克风权限
 */
abstract class RecordAudioPermission constructor(
    private val showToast: Boolean = true, private val toastMsg: String? = "请开启麦克风权限"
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
            Manifest.permission.RECORD_AUDIO
        )
    }
}
