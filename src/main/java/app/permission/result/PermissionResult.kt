package app.permission.result

import permission.Permission

/**
 * The outcome of a permission request: whether every asked permission is granted; when not,
 * [permission] is the first denied one.
 */
class PermissionResult(val isAllGranted: Boolean) {
    var permission: Permission? = null
        private set

    constructor(permission: Permission) : this(permission.granted) {
        this.permission = permission
    }

    fun isGranted(): Boolean = isAllGranted

    /** Denied with "don't ask again": the system will not show its dialog any more. */
    fun isDenied(): Boolean =
        permission?.let { !it.granted && !it.shouldShowRequestPermissionRationale } ?: false
}
