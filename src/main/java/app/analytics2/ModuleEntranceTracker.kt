/*
 * Sends a click analytics event that records which debug module was entered, through
 * RingAnalyticsV2.
 */
package app.analytics2

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object ModuleEntranceTracker {

    fun trackDebugModuleEntrance(module: String) {
        sendClick("debug_module_entrance", hashMapOf<String, Any>().apply {
            put("debug_module", module)
        }, null)
    }

    private fun sendClick(eventName: String, params: Map<String, Any>, extent: IPageParams? = null) {
        sendEvent("clk", eventName, params, extent)
    }

    private fun sendEvent(eventType: String, eventName: String, params: Map<String, Any>, extent: IPageParams? = null) {
        // With no page params, the plain onEvent overload is used; otherwise the page id and page
        // params go along with the event params.
        if (extent == null) {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, params)
        } else {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, extent.id(), extent.params(), params)
        }
    }
}
