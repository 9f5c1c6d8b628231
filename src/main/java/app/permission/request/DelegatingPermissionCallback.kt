/*
 * Wraps another PermissionCallback so a dialog closes when the flow ends. Each result callback
 * dismisses the dialog before forwarding, while the two interception checks dismiss it only when
 * they return true. With no real callback, interception is off, permissions are empty and results
 * are dropped.
 */
package app.permission.request

import androidx.fragment.app.DialogFragment
import app.permission.result.PermissionResult

/**
 * 将权限回调转发给真实回调，回调时关闭弹窗
 */

class DelegatingPermissionCallback(
    private var realPermCallback: PermissionCallback?,
    private var dialog: DialogFragment?
) : PermissionCallback() {

    /**
     * The real callback's answer wins; the default false is used only when it is null.
     */
    override fun isInterceptBeforeApply(): Boolean {
        val interceptBeforeApply = realPermCallback?.isInterceptBeforeApply()
            ?: super.isInterceptBeforeApply()
        if (interceptBeforeApply) {
            dialog?.dismiss()
        }
        return interceptBeforeApply
    }

    override fun isInterceptBeforeCheck(): Boolean {
        val interceptBeforeCheck = realPermCallback?.isInterceptBeforeCheck()
            ?: super.isInterceptBeforeCheck()
        if (interceptBeforeCheck) {
            dialog?.dismiss()
        }
        return interceptBeforeCheck
    }

    override fun onAlreadyDenied(result: PermissionResult) {
        dialog?.dismiss()
        realPermCallback?.onAlreadyDenied(result) ?: super.onAlreadyDenied(result)
    }

    /**
     * With no real callback, super routes to this class's onGranted, which dismisses the dialog
     * again and forwards nothing.
     */
    override fun onAlreadyGranted() {
        dialog?.dismiss()
        realPermCallback?.onAlreadyGranted() ?: super.onAlreadyGranted()
    }

    override fun onDenied(result: PermissionResult) {
        dialog?.dismiss()
        realPermCallback?.onDenied(result)
    }

    override fun onGranted(result: PermissionResult) {
        dialog?.dismiss()
        realPermCallback?.onGranted(result)
    }

    override fun preparePermissions(): Array<String> =
        realPermCallback?.preparePermissions() ?: arrayOf()
}
