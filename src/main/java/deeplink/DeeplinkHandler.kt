/*
 * Turns incoming app links and short links into in-app routes and reports deeplink events.
 * handleAppLink accepts only links on the ul.linksite.example host; it rewrites https to the app
 * scheme and unwraps "/web/web" links whose target passes isTrustedUrl. handleShortLink sends the
 * short form to ShortLinkService. ShortLinkSubscriber routes the long link it gets back and
 * records success or failure through reportSwitch.
 */
package deeplink

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.config.ConfigCenter
import app.context.AppHolder
import app.common.ErrorReporter
import app.http.ApiClient2
import app.http.HttpCallback
import app.http.ResponseCallback
import task.NamedTask
import web.UrlBuilder
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.middle.deeplink.IDeepLinkApi
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import kotlin.jvm.JvmStatic

/**
 * Deeplink 处理
 */
object DeeplinkHandler {

    /**
     * These three fields are reset by clearState at the start of every handleAppLink call.
     */
    private var currentPath = ""
    private var currentLink = ""
    private var pendingExtras = Bundle()

    /**
     * 检查URL是否为可信域
     */
    @JvmStatic
    fun isTrustedUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        // Suffix match needs a subdomain: "a.mainsite.example" is trusted here, while
        // "mainsite.example" itself only passes through the whitelist.
        if (host.endsWith(".mainsite.example") || host.endsWith(".corpsite.example") || host.endsWith(".linksite.example")) {
            return true
        }
        val whiteHosts = ConfigCenter.getStringArray("deeplink_host_whitelist")
        if (whiteHosts == null || whiteHosts.isEmpty()) return false
        // Whitelist entries must equal the host exactly; there is no suffix matching.
        return whiteHosts.any { host == it }
    }

    @JvmStatic
    private fun normalizeLink(uri: Uri): String? {
        if ("/web/web" == uri.path) {
            val fullUrl = uri.getQueryParameter("url") ?: ""
            val extUrl = uri.fragment

            if (isTrustedUrl(fullUrl)) {
                // The outer link's fragment, if not blank, is appended to the target after "#".
                return if (extUrl.isNullOrBlank()) fullUrl else "${fullUrl}#${extUrl}"
            }
            return null
        }
        // Any other path keeps the whole link, app scheme included.
        return uri.toString()
    }

    @JvmStatic
    fun bringActivitiesToFront(): Boolean {
        // Each tracked activity's task is moved to the front; a failure is printed and stops the
        // loop.
        val activities = AppListenerHelper.getActivities()
        val manager = (AppHolder.getContext()
            .getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
        try {
            for (activity in activities) {
                manager.moveTaskToFront(activity.taskId, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun clearState() {
        currentPath = ""
        currentLink = ""
        pendingExtras.clear()
    }

    fun reportDeeplink(link: String?) {
        // The link is URI-encoded and sent with the device user agent from an IO task;
        // DeeplinkReportSubscriber ignores the response.
        LightExecutor.executeIo(object : NamedTask("deeplink_report") {
            override fun execute() {
                ApiClient2.subscribe(
                    ApiClient2.create(IDeepLinkApi::class.java).deepLinkReport(
                        Uri.encode(link),
                        DeviceUtils.getUserAgent(AppHolder.getContext())
                    ),
                    DeeplinkReportSubscriber()
                )
            }
        })
    }

    private class DeeplinkReportSubscriber : ResponseCallback<HttpResult<Any>?>() {
        override fun onNext(t: HttpResult<Any>?) {}
    }

    /**
     * 运营长链接直接跳转
     * 不可信域名的链接不跳转
     */
    fun handleAppLink(appLink: String): Boolean {
        // ApiConstants.isFromH5 is set before any check, so it stays true even when the link is
        // rejected.
        clearState()
        ApiConstants.isFromH5 = true
        var uri = Uri.parse(appLink)
        if ("https" == uri.scheme) {
            // An https link is treated as the app scheme, so both forms reach the host check
            // below.
            uri = uri.buildUpon().scheme("ixderia").build()
        }
        if ("ixderia" == uri.scheme) {
            if ("ul.linksite.example" == uri.host) {
                val path = uri.path
                if (!path.isNullOrEmpty()) {
                    val pathSegs = uri.path!!.split("/")
                    val link = normalizeLink(uri)
                    if (TextUtils.isEmpty(link)) return false
                    // A path like "/x" splits into ["", "x"], so any non-empty path passes the
                    // size check; the homepage path is excluded and returns false.
                    if (pathSegs.size >= 2 && "/common/homepage" != uri.path) {
                        // Links carrying adwebstate=1 open in the ad web page, with the link
                        // passed through UrlBuilder as its url extra.
                        if (link != null && link.contains("adwebstate=1")) {
                            SoulRouter.instance()
                                .build("/H5/AdH5Activity")
                                .withString("url",
                                    UrlBuilder.buildUrl(link, null))
                                .navigate()
                        } else {
                            SoulRouter.instance().build(link).navigate()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 短链解析
     */
    fun handleShortLink(appLink: String): Boolean {
        if (appLink.contains("ul.linksite.example/sl/")) {
            var uri = Uri.parse(appLink)
            // Host plus path drops scheme and query, e.g. "ul.linksite.example/sl/abc".
            val shorLink = uri.host + uri.path
            ShortLinkService.resolveShortLink(shorLink, ShortLinkSubscriber(uri))
            // true means the request was started; the route happens later in ShortLinkSubscriber.
            return true
        }
        return false
    }

    /**
     * 短链解析
     */
    private class ShortLinkSubscriber(private var uri: Uri) : HttpCallback<String?>() {
        override fun onNext(t: String?) {
            if (t != null && !t.isEmpty()) {
                uri = Uri.parse(t)
                if ("/common/homepage" == uri.path) {
                    // The homepage clears the activities above an existing instance and opens with
                    // the top activity as context.
                    SoulRouter.instance().build(t).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigateWithContext(AppListenerHelper.getTopActivity())
                } else {
                    SoulRouter.instance().build(t).navigate()
                }
                reportSwitch(true, t)
            } else {
                // A null or empty long link counts as a failure and nothing is opened.
                ErrorReporter.report("短链换长链失败：长链为空")
                reportSwitch(false, "long link is empty")
            }
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            val errorMsg = "code=${errorCode}, message=${errorMessage}"
            ErrorReporter.report("短链换长链失败：${errorMsg}")
            reportSwitch(false, errorMsg)
        }
    }

    fun reportLoad(appLink: String) {
        RingAnalyticsV2.getInstance().onEvent("exp", "App_Ad_DeeplinkLoad", null, null, mapOf("param" to appLink))
    }

    fun reportSwitch(success: Boolean, message: String) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            if (success) "Deeplink_Switch_Success" else "Deeplink_Switch_Faild", null,
            null,
            mapOf("message" to message))
    }
}
