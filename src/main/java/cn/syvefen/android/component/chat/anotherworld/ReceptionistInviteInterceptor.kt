/*
 * Guards the invite-check route. It always interrupts the requested navigation, then asks the
 * server for the user's invite info and opens either the decoded redirect URL or the invite page.
 * The network call runs asynchronously, so process returns before either target is opened.
 */
package cn.syvefen.android.component.chat.anotherworld

import android.text.TextUtils
import cn.syvefen.android.net.HttpResult
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.insight.log.core.SLogHolder
import app.http.ApiClient2
import app.router2.RouterInterceptor
import cn.cynevel.android.component.RouteRequest
import java.net.URLDecoder
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Interceptor(priority = 1, name = "reception_invite")
class ReceptionistInviteInterceptor : RouterInterceptor(
) {
    private val tag = "ReceptionistInviteInterceptor"
    private val redirectUrlKey = "redirectUrl"

    fun getInviteUrl(): String {
        return inviteUrl
    }

    /**
     * Fallback target whenever the redirect is missing, the request fails, or the user is not a
     * member.
     */
    private val inviteUrl = "app://links.example/flutter/container?flutterPageId=page_soul_another_world"
    private fun requestCheckInviteInfo(redirectUrl: String?){
        // The Main dispatcher makes the resulting router navigation run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Suspends until InviteInfoCallback resumes it. A failed call still resumes with a
            // result, so no exception escapes here.
            val result = suspendCoroutine<HttpResult<WestWorldInviteInfo?>?> { continuation ->
                // no host is given, so the default client is used
                ApiClient2.subscribe((if (TextUtils.isEmpty(null)) ApiClient2.create(IAnotherWorldChatApi::class.java)
                        else ApiClient2.createApiWithUrl(IAnotherWorldChatApi::class.java, null, null)).getWestWorldInviteInfo().toObservable(),
                        InviteInfoCallback(continuation))
            }
            if (redirectUrl != null && result?.success() == true){
                if (result?.data?.isMember == true){
                    //重定向指定URL
                    SoulRouter.instance().build(redirectUrl).navigate()
                }else{
                    //邀请页面
                    SoulRouter.instance().build(inviteUrl).navigate()
                }
            }else{
                //邀请页面
                SoulRouter.instance().build(inviteUrl).navigate()
            }
        }
    }

    override fun process(request: RouteRequest?, callback: InterceptorCallback) {
        // Interrupted first and unconditionally; the actual destination is chosen later by
        // requestCheckInviteInfo.
        callback.onInterrupt(RouterException("westworld inviteCheck!"))
        val redirectUrl = request?.extras?.getString(redirectUrlKey)
        val target = redirectUrl?.let { URLDecoder.decode(it, "UTF-8") }
        SLogHolder.logger.d(tag, "mbundle: ${request?.extras} redirectUrl:${target}")
        requestCheckInviteInfo(target)
    }
}
