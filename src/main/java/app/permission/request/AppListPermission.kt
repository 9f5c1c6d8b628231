/*
 * Holds the installed-apps permission name in PERMISSIONS but leaves preparePermissions to
 * subclasses.
 */
package app.permission.request

/**
 * 获取安装的应用权限
 */
abstract class AppListPermission : PermissionCallback() {
    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(
            "com.android.permission.GET_INSTALLED_APPS"
        )
    }
}
