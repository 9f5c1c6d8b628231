/*
 * Acts as one Interceptor2 chain link that requests storage permission through StoragePermission
 * before continuing. A denial runs the base handling, then sends a failure ApiResult holding the
 * PermissionResult and ends the chain. A grant forwards the untouched callback to the next link,
 * or sends success when this link is last.
 */
package app.permission2

import android.content.Context
import app.permission.request.StoragePermission
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import app.permission.result.PermissionResult

class SilentPermissionRequest(
    private val context: Context,
    private val showToast: Boolean,
    private val toastMsg: String?
) : Interceptor2() {
    override fun intercept(callback: ((ApiResult) -> Unit)?) {
        Permissions.requestPermissionsForContext(context, object : StoragePermission(showToast, toastMsg) {
            override fun onDenied(result: PermissionResult) {
                super.onDenied(result)
                callback?.invoke(ApiResult.failure(data = result))
            }

            override fun onGranted(result: PermissionResult) {
                // 如果有下一个拦截器，继续执行
                if (next() != null) {
                    // Nothing is invoked here; the next link becomes responsible for eventually
                    // calling the callback.
                    next()!!.intercept(callback)
                } else {
                    // 所有拦截器执行完成，返回成功
                    callback?.invoke(ApiResult.success())
                }
            }
        })
    }
}
