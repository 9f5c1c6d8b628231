package interceptor

import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.facade.callback.InterceptorCallback

/**
 * The first route interceptor: it lets every route through unchanged; a push notification's route
 * is reported by the push code itself before it navigates.
 */
class PushReporter : RouterInterceptor() {
    override fun process(routeRequest: RouteRequest, callback: InterceptorCallback) {
        callback.onContinue(routeRequest)
    }
}
