package app.permission.result

/**
 * The outcome of a permission request: whether every asked permission is granted.
 */
class PermissionResult(val isAllGranted: Boolean) {
    fun isGranted(): Boolean = isAllGranted
}
