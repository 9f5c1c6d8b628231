/*
 * Reads the remote switch for a confirm-before-exit back press on the home page, and reports exit
 * clicks to analytics.
 */
package cn.syvefen.android.square.utils

import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * 首页返回键退出：高端机上是否也要"再按一次退出"的开关，以及退出相关埋点
 */
object ExitHelper {

    /** 远端配置开关，默认关闭 */
    fun isEnabled(): Boolean = SConfiger.getBoolean("home_exit_confirm_switch", false)

    @JvmStatic
    fun trackEvent(type: String) {
        // Sends one click event, HomePage_Exit, whose only parameter is the given type.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_Exit", mapOf("type" to type))
    }
}
