/*
 * Hooks into routing through the Interceptor annotation, using the name and priority given there.
 */
package app.h5.bridge

import app.context.AppHolder
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import cn.syvefen.android.utils.IH5Interface
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.facade.callback.InterceptorCallback

/**
 * Initializes the H5 chat plugin on each routed request, then lets the request continue.
 */
@Interceptor(name = "h5_bridge_init", priority = 2)
class H5BridgeInitInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        val iH5 = SoulRouter.instance().service(IH5Interface::class.java)
        // A missing service only skips initialization and does not block routing, because
        // onContinue below still runs.
        iH5?.initChatPlugin(AppHolder.getApplication())
        callback?.onContinue(request)
    }
}
