package app.interceptor

import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.facade.callback.InterceptorCallback

/**
 * The interceptor of the main page's routes (`/common/homepage`, `/main/mainActivity`, `/common/wxsmp`,
 * `/common/otherApp`, `/web/outApp`). The main page decides its own state from the intent it gets
 * (MainScheduler: privacy consent, login or the home frame, the tab a link asks for), so every such
 * route goes on to it as asked, with the node's clear-top/single-top flags bringing back the open one.
 * (The user-home redirect to the receptionist page is `home.user.MainActivityInterceptor`, a
 * different interceptor despite its name.)
 */
@Interceptor(name = "MainActivityInterceptor", priority = 200)
class MainActivityInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        callback?.onContinue(request)
    }
}
