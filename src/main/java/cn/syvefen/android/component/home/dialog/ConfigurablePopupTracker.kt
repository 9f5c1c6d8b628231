/*
 * Reports home-page configurable popup exposure and click events through RingAnalyticsV2, each
 * with the popup id as the only parameter.
 */
package cn.syvefen.android.component.home.dialog

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object ConfigurablePopupTracker {
    /**
     * 首页配置化弹窗曝光
     */
    fun trackExposure(popupId: Long) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "HomePage_ConfigurablePopup",
            HashMap<String, Any>().apply {
                put("popupId", popupId)
            }
        )
    }

    /**
     * 首页配置化弹窗点击
     */
    fun trackClick(popupId: Long) {
        // Same shape as trackExposure, but with event type "clk" and its own event name.
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomePage_ConfigurableClick",
            HashMap<String, Any>().apply {
                put("popupId", popupId)
            }
        )
    }
}
