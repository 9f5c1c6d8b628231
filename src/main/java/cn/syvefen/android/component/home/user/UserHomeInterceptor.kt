package cn.syvefen.android.component.home.user

import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.facade.callback.InterceptorCallback

/**
 * The user home page's interceptor (/user/userHomeActivity, /account/userHomepage): a page opened
 * with "isAIGCHomePage" (an AI companion's home, as the chat rows of an AI chat open it) is sent to
 * the receptionist home page through [MainActivityInterceptor]'s redirect; any other home page
 * opens as asked.
 */
class UserHomeInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if (request?.bundle?.getBoolean("isAIGCHomePage", false) == true) {
            MainActivityInterceptor().process(request, callback)
        } else {
            callback?.onContinue(request)
        }
    }
}
