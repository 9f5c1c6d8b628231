/*
 * Routes whose path is /meta/dressup wait until openCameraWithDialog, called with the top
 * activity, runs its callback, and only then does the request go on. Every other path continues at
 * once, including a null request. If that callback never runs, the route is never continued.
 */
package app.route.interceptor

import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest

/**
 * For the dress-up route, continues only after the stable solib check has run.
 */
class DressupInterceptor : RouterInterceptor() {

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/meta/dressup" == request?.getPath()) {
            StableSolibUtils.openCameraWithDialog(AppListenerHelper.getTopActivity(), true) { continueWith(callback, request) }
        } else {
            callback?.onContinue(request)
        }
    }

    private fun continueWith(callback: InterceptorCallback?, request: RouteRequest?) {
        callback?.onContinue(request)
    }
}
