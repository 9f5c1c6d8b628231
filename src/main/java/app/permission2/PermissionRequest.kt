/*
 * Acts as one link in an Interceptor2 chain and asks for camera permission before passing control
 * on. On denial it runs the base denial handling, then reports failure with the PermissionResult
 * and stops the chain. On grant it hands the same callback to the next interceptor, or reports
 * success if it is last.
 */
package app.permission2

import android.content.Context
import app.permission.request.CameraPermission
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import app.permission.result.PermissionResult

class PermissionRequest(
    private val context: Context,
    private val showToast: Boolean,
    private val toastMsg: String?
) : Interceptor2() {
    override fun intercept(callback: ((ApiResult) -> Unit)?) {
        Permissions.requestPermissionsForContext(context, object : CameraPermission(showToast, toastMsg){
            override fun onDenied(result: PermissionResult) {
                super.onDenied(result)
                callback?.invoke(ApiResult.failure(data = result))
            }

            override fun onGranted(result: PermissionResult) {
                // 如果有下一个拦截器，继续执行
                if (next() != null) {
                    // The callback is passed along unchanged, so only the final link or the first
                    // denial ever invokes it.
                    next()!!.intercept(callback)
                } else {
                    // 所有拦截器执行完成，返回成功
                    callback?.invoke(ApiResult.success())
                }
            }
        })
    }
}
