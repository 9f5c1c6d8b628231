/*
 * Holds a route until the user is logged in: process continues at once for a logged-in user,
 * otherwise it registers a LoginWaitCallback with the login service and then asks UserSession for
 * a login. When that listener fires, the callback removes itself and continues the same request on
 * the main thread 500 ms later.
 */
package cn.syvefen.android.component.chat.anotherworld

import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import app.profile.UserSession

class ReceptionistChatInterceptor : RouterInterceptor() {
    private val tag: String = "ReceptionistChatInterceptor"

    /**
     * Registers before requireLogin so the listener is in place when the login flow starts; if the
     * service lookup returns null, nothing is registered.
     */
    private fun waitForLogin(request: RouteRequest?, interceptorCallback: InterceptorCallback) {
        SoulRouter.instance().service(ILoginService::class.java)
            ?.registerLoginListener(LoginWaitCallback(interceptorCallback, request))
        UserSession.requireLogin()
    }

    class LoginWaitCallback(
        private val interceptorCallback: InterceptorCallback,
        private val request: RouteRequest?
    ) :
        Callback {
        override fun callback() {
            // Unregisters first so a later login event cannot continue this request a second time.
            SoulRouter.instance().service(ILoginService::class.java)
                ?.unRegisterLoginListener(this@LoginWaitCallback)
            // Continue the route a short while after login completes
            LightExecutor.runOnMainDelayed(500L) { continueInterceptor(interceptorCallback, request) }
        }

        private fun continueInterceptor(
            interceptorCallback: InterceptorCallback,
            request: RouteRequest?
        ) {
            interceptorCallback.onContinue(request)
        }
    }

    override fun process(request: RouteRequest?, interceptorCallback: InterceptorCallback) {
        if (!UserSession.isLoggedIn()) {
            waitForLogin(request, interceptorCallback)
        } else {
            interceptorCallback.onContinue(request)
        }
    }
}
