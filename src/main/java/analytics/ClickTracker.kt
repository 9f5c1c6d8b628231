/*
 * Sends a click to RingAnalyticsV2 as a "clk" event carrying the event and page ids.
 */
package analytics

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object ClickTracker {
    @JvmStatic
    fun trackClick(eventId: String, pageId: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, pageId, null, null)
    }
}
