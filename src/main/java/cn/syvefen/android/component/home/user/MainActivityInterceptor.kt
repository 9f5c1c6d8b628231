/*
 * Redirects any route this interceptor catches to the other-user homepage, passing along a user id
 * read from the request bundle, and then interrupts the original navigation whether or not the
 * redirect happened.
 */
package cn.syvefen.android.component.home.user

import app.router2.RouterInterceptor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.insight.log.core.SLogHolder
import cn.cynevel.android.component.RouteRequest

@Interceptor(name = "MainActivityIntercepter", priority = 200)
class MainActivityInterceptor() : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        // Key lookup order is userIdEcpt, then userId, then KEY_USER_ID_ECPT when the first two
        // give null or empty; e.g. a bundle holding only userId="a" yields "a".
        var userId: String? = request?.bundle?.getString(
            "userIdEcpt",
            request?.bundle?.getString("userId", "")
        )
        if (userId.isNullOrEmpty()) userId = request?.bundle?.getString("KEY_USER_ID_ECPT", "")
            val isUserRouted = userId?.let {
                SoulRouter.instance().build("/account/userHomepage/anotherUser")
                    .withString("userIdEcpt", it).navigate()
            }
            // isUserRouted is null only when userId is null, e.g. no request or no bundle; an
            // empty string still reaches navigate.
            if (isUserRouted == null) {
                SLogHolder.logger.e("UserHomeIntercepter", "isAIGCHomePage but userIdEcpt is null!")
            }
        // Runs on every call, so the intercepted route never continues.
        callback?.onInterrupt(RouterException("redirect to ReceptionishHomeActivity"))

    }
}
