package cn.syvefen.android.component.login.util

import app.profile.LoginLogger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * Login funnel tracking. Funnel steps (a step name and what happened) go to the login log; taps
 * and exposures of login pages go to analytics.
 */
object LoginAnalytics {

    @JvmField
    val instance: LoginAnalytics = this

    /**
     * One funnel step, e.g. "NET_SUCCESS_SEND_CODE" with its description.
     */
    fun record(step: String, desc: String?) {
        LoginLogger.log("login_step $step ${desc.orEmpty()}", false)
    }

    fun trackEvent(step: String, desc: String?) = record(step, desc)

    @JvmStatic
    fun track(step: String, desc: String?) = record(step, desc)

    @JvmStatic
    fun report(step: String, desc: String?) = record(step, desc)

    @JvmStatic
    @JvmOverloads
    fun trackClick(event: String, params: Map<String, Any>? = null) {
        RingAnalyticsV2.getInstance().onEvent("clk", event, params ?: HashMap<String, Any>())
    }

    @JvmStatic
    @JvmOverloads
    fun trackExposure(event: String, params: Map<String, Any>? = null) {
        RingAnalyticsV2.getInstance().onEvent("exp", event, params ?: HashMap<String, Any>())
    }
}
