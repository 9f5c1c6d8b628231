/*
 * Router interceptor that handles three paths itself and passes every other request on.
 * "/common/wxsmp" launches a WeChat mini program. "/common/otherApp" and "/web/outApp" open a URI
 * with ACTION_VIEW from the top activity. For those three paths the callback is never called, so
 * routing ends here.
 */
package cn.syvefen.android.component.startup.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.router2.RouterInterceptor
import cn.syvefen.android.client.component.middle.platform.utils.AppInfoProvider
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.cynevel.android.component.RouteRequest

@Interceptor(name = "link_jump", priority = 101)
class LinkJumpInterceptor : RouterInterceptor() {

    override fun process(
        request: RouteRequest?,
        callback: InterceptorCallback?
    ) {
        val topActivity = AppListenerHelper.getTopActivity()
        // A null request fails all three comparisons and reaches onContinue as null.
        if ("/common/wxsmp" == request?.getPath()) {
            // The app id comes from AppInfoProvider. The context is null when no activity is on
            // top.
            val awxapi = WXAPIFactory.createWXAPI(topActivity?.applicationContext, AppInfoProvider.appInfo.weixinId)
            val req = WXLaunchMiniProgram.Req()
            req.userName = request.bundle?.getString("userName") //小程序原始 id
            // path falls back to an empty string, while userName stays null if absent.
            req.path = request.bundle?.getString("path") ?: ""
            req.miniprogramType = 0 //可选打开 开发版，体验版和正式版

            awxapi.sendReq(req)
        } else if ("/common/otherApp" == request?.getPath()) {
            val param = request.bundle?.getString("schemeLink")
            // Without a link nothing is opened, and the request is still not continued.
            param?.let {
                val action = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(it)
                )
                // When no installed app can handle the URI, the exception is swallowed and nothing
                // else happens.
                try {
                    topActivity?.startActivity(action)
                } catch (e: ActivityNotFoundException) {
                }
            }
        } else if ("/web/outApp" == request?.getPath()) {
            val param = request.bundle?.getString("url")
            param?.let {
                val action = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                try {
                    topActivity?.startActivity(action)
                } catch (e: ActivityNotFoundException) {
                }
            }
        } else {
            callback?.onContinue(request)
        }
    }

}
