/*
 * Reports share-panel events through RingAnalyticsV2. Each event is an event type ("exp" or
 * "clk"), an event id and a parameter map. Every null argument is sent as an empty string, so each
 * key is present in every event.
 */
package cn.syvefen.android.square.share

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * Events of the share panels: a channel shown, a channel clicked (with the share scene when the
 * caller has one) and a share that failed.
 */
object ShareAnalytics {

    @JvmStatic
    fun trackShareItemExposure(channel: String?, id: String?, shareType: String?) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "Share_Item_Exp",
            mapOf("channel" to (channel ?: ""), "id" to (id ?: ""), "type" to (shareType ?: ""))
        )
    }

    @JvmStatic
    fun trackShareItemClick(channel: String?, id: String?, shareType: String?, shareSource: String?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "Share_Item_Clk", clickParams(channel, id, shareType, shareSource))
    }

    @JvmStatic
    fun trackShareItemClickWithScene(
        channel: String?, id: String?, shareType: String?, shareSource: String?, scene: String?
    ) {
        val params = clickParams(channel, id, shareType, shareSource)
        // The scene is added on top of the plain click's parameters under the same event id, so
        // both click methods report as Share_Item_Clk.
        params["scene"] = scene ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "Share_Item_Clk", params)
    }

    /**
     * state may be any object and is sent as its toString text.
     */
    @JvmStatic
    fun trackShareClickFail(algExt: String?, postType: String?, postId: String?, state: Any?, reason: String?) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "Share_Fail",
            mapOf(
                "algExt" to (algExt ?: ""), "type" to (postType ?: ""), "pId" to (postId ?: ""),
                "state" to (state?.toString() ?: ""), "reason" to (reason ?: "")
            )
        )
    }

    /**
     * Returns a mutable HashMap so the scene variant can add its key. The exposure event builds
     * its own map without a source.
     */
    private fun clickParams(channel: String?, id: String?, shareType: String?, shareSource: String?) =
        hashMapOf<String, Any>(
            "channel" to (channel ?: ""), "id" to (id ?: ""),
            "type" to (shareType ?: ""), "source" to (shareSource ?: "")
        )
}
