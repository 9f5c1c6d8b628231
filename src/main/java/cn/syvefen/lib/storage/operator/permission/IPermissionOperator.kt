package cn.syvefen.lib.storage.operator.permission

/**
 * 权限操作器
 *
 */
interface IPermissionOperator {
    /**
     * 获取权限。
     * @param result true 已经确认有权限，false 没有权限
     */
    fun applyPermissions(result: (Boolean) -> Unit)
}
