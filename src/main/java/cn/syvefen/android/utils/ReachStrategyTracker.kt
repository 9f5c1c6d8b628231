/*
 * Sends click and exposure analytics events for reach strategy positions with the same two-field
 * payload. A null id or position code is still put into the map rather than left out.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * 触达策略埋点
 */
object ReachStrategyTracker {

    /**
     * 触达策略点击埋点
     */
    @JvmStatic
    fun trackClick(id: Int?, positionDetailCode: String?) {
        HashMap<String, Any?>().apply {
            put("positionDetailCode", positionDetailCode)
            put("reach_strategy_id", id)
            // Sent from inside apply, so this refers to the filled map and both fields are always
            // present.
            RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", this)
        }
    }

    /**
     * 触达策略曝光埋点
     */
    @JvmStatic
    fun trackExpose(id: Int?, positionDetailCode: String?) {
        HashMap<String, Any?>().apply {
            put("positionDetailCode", positionDetailCode)
            put("reach_strategy_id", id)
            RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", this)
        }
    }
}
