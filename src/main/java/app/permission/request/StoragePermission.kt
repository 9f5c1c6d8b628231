/*
 * Base callback for file read and write. Its permission list comes from ArrayUtils.getPermissions
 * for the application, chosen once when the companion is initialized. A denial shows toastMsg when
 * showToast is set and the message is not blank.
 */
package app.permission.request

import permission.ArrayUtils
import app.util3.AppUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.isNotBlank
import app.permission.result.PermissionResult

/**
 * 文件读写权限
 */
abstract class StoragePermission constructor(
    private val showToast: Boolean=true,
    private val toastMsg: String? = null
) :
    PermissionCallback() {

    /**
     * A no-argument call resolves here and gets a message, while relying on the primary's default
     * leaves toastMsg null.
     */
    constructor() : this(true, "请打开文件读写权限")

    override fun onDenied(result: PermissionResult) {
        if (showToast && toastMsg.isNotBlank()) {
            Permissions.showToast(toastMsg)
        }
    }

    override fun preparePermissions(): Array<String> = PERMISSIONS

    companion object {
        @JvmField
        val PERMISSIONS =
            ArrayUtils.getPermissions(AppUtils.getApplication())
    }
}
