package app.permission.request

import app.permission.result.PermissionResult

/**
 * 权限回调
 */
abstract class PermissionCallback {
    /**
     * 是否需要在确认权限前拦截权限申请
     * @return 型如 true 则代表拦截
     */
    open fun isInterceptBeforeApply(): Boolean = false

    /**
     * 是否需要在检测权限前就拦截权限申请
     * @return 型如 true 则代表拦截
     */
    open fun isInterceptBeforeCheck(): Boolean = false

    /**
     * 获取要校验的权限
     */
    abstract fun preparePermissions(): Array<String>

    /**
     * 权限都具有时回调
     */
    open fun onAlreadyGranted() {
        // By default an already granted set is treated as a fresh grant, with a result built from
        // true.
        onGranted(PermissionResult(true))
    }

    /**
     * 授予权限时回调
     * @param result 当前权限状态
     */
    abstract fun onGranted(result: PermissionResult)

    /**
     * 权限都拒绝时回调
     * @param result 当前权限状态
     */
    open fun onAlreadyDenied(result: PermissionResult) {
        // By default an already denied result goes to onDenied, so subclasses need only override
        // onDenied.
        onDenied(result)
    }

    /**
     * 拒绝权限时回调
     * @param result 当前权限状态
     */
    abstract fun onDenied(result: PermissionResult)
}
