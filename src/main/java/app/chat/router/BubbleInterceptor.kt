/*
 * Blocks every route whose path equals /chat/bubbling, ignoring case, by interrupting with a
 * RouterException; all other requests continue unchanged.
 */
package app.chat.router

import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback

@Interceptor(name = "BubbleInterceptor", priority = 130)
class BubbleInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/chat/bubbling".equals(request?.path, ignoreCase = true)) {
            callback?.onInterrupt(RouterException("Flutter Bubble"))
        } else {
            callback?.onContinue(request)
        }
    }
}
