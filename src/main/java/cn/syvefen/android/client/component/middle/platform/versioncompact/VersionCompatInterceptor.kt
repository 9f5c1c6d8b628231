/*
 * Runs each navigation through the route block check and continues it unless a block dialog took
 * over.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest

/**
 * 用于老版本拦截跳转
 */
@Interceptor(name = "version_compact", priority = 1)
class VersionCompatInterceptor : RouterInterceptor() {
    override fun process(routerNode: RouteRequest?, callback: InterceptorCallback?) {
        // At level 2 the lambda lets the dialog's close button continue the route later.
        if (!interceptRouter(routerNode) { callback?.onContinue(routerNode) }) {
            callback?.onContinue(routerNode)
        }
    }
}
