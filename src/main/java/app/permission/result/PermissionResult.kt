package app.permission.result

import com.tbruyelle.rxpermissions2.Permission

/**
 * The outcome of a permission request: whether every asked permission is granted, and the first
 * refused permission when one was.
 */
class PermissionResult(val isAllGranted: Boolean) {
    var permission: Permission? = null
        private set

    constructor(permission: Permission) : this(permission.granted) {
        this.permission = permission
    }

    fun isGranted(): Boolean = isAllGranted

    /** Refused with "don't ask again": the system will not ask any more. */
    fun isDenied(): Boolean = permission?.let { !it.granted && !it.shouldShowRequestPermissionRationale } ?: false
}
