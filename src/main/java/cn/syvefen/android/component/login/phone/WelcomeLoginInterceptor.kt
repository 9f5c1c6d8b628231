/*
 * Interceptor for the welcome login route. process passes each request straight on through
 * onContinue. doNext pairs an agree action, which sets teenageAgreed and continues that same
 * request, with a disagree action that interrupts it.
 */
package cn.syvefen.android.component.login.phone

import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest

class WelcomeLoginInterceptor : RouterInterceptor() {
    /**
     * Written only by the agree action, and kept per interceptor instance.
     */
    private var teenageAgreed = false

    override fun process(node: RouteRequest?, callback: InterceptorCallback?) {
        callback?.onContinue(node)
    }

    // Actions for the teenage notice: agreeing continues the route, declining interrupts it.
    private fun doNext(node: RouteRequest?, callback: InterceptorCallback?): Pair<() -> Unit, () -> Unit> {
        val onAgree: () -> Unit = {
            teenageAgreed = true
            callback?.onContinue(node)
        }
        val onDisagree: () -> Unit = {
            callback?.onInterrupt(RouterException("teenage not agreen"))
        }
        return onAgree to onDisagree
    }
}
