/*
 * Turns the record-audio permission result into a boolean for the optional callback: false when
 * denied, after the base handling, and true when granted.
 */
package cn.syvefen.android.h5.module.helper

import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult

class MicPermissionCallback(private val function: ((isAuthorized: Boolean) -> Unit)?):
    RecordAudioPermission() {
    override fun onDenied(result: PermissionResult) {
        super.onDenied(result)
        function?.invoke(false)
    }

    override fun onGranted(result: PermissionResult) {
        function?.invoke(true)
    }
}
