/*
 * Intercepts a route and always blocks it. It first navigates from the current top activity to
 * "/common/homepage" with fixed flags, then interrupts the original request with a
 * RouterException.
 */
package cn.syvefen.android.component.login.view

import app.router2.RouterInterceptor
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.android.component.RouteRequest

class MeasureGuideInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        SoulRouter.instance().build("/common/homepage").withFlags(603979776).navigate(AppListenerHelper.getTopActivity())
        // With a null callback the interruption goes unreported, but the homepage navigation has
        // already happened.
        callback?.onInterrupt(RouterException("MeasureGuideInterceptor"))
    }
}
