/*
 * Reports each event to the analytics SDK under the fixed "pef" type, then logs the event text
 * joined with its parameter map.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.InsightLogHolder
import java.util.HashMap

object AnalyticsTracker {
    @JvmStatic
    @JvmOverloads
    fun track(logPrefix: String?, event: String?, param: HashMap<String, Any>? = HashMap<String, Any>()) {
        RingAnalyticsV2.getInstance().onEvent("pef", event, param)
        // A null prefix falls back to the "CommonLog" tag.
        InsightLogHolder.logger.i(logPrefix ?: "CommonLog", event + param)
    }
}
