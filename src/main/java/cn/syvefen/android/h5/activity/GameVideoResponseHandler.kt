package cn.syvefen.android.h5.activity

import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.android.component.RouteRequest

/**
 * Handles response from requesting media permissions for game video match.
 * On failure it continues routing; otherwise it shows a toast and interrupts.
 */
internal class GameVideoResponseHandler(
        private val interceptorCallback: InterceptorCallback?,
        private val routerNode: RouteRequest
) : (ApiResult) -> Unit {

    override fun invoke(response: ApiResult) {
        if (response.isFailure()) {
            interceptorCallback?.onContinue(routerNode)
        } else {
            ToastPresenter.showString("需在系统设置开启存储、相机以及麦克风权限才可以使用视频哦～")
            // !! throws if no callback was given, while the failure branch simply skips it.
            interceptorCallback!!.onInterrupt(RouterException("VideoMatch：no permission."))
        }
    }
}
