package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId

/**
 * Analytics of the room's PVP (match) mode: page exposures and clicks, each tagged with the room
 * and the element ([name], e.g. "bisaimaixu" for the match seat list).
 */
object PvpTracker {

    private fun params(dataBus: DataBus?, name: String): Map<String, Any?> = mapOf(
        "room_id" to (getAlleTorDriver(dataBus)?.roomId ?: ""),
        "type" to name
    )

    @JvmStatic
    fun trackPageExposure(dataBus: DataBus?, name: String) {
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_PvpExp", params(dataBus, name))
    }

    @JvmStatic
    fun trackClick(dataBus: DataBus?, name: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PvpClk", params(dataBus, name))
    }

    /** Clicks of the newer PVP pages (settlement, rules). */
    @JvmStatic
    fun trackNewClick(dataBus: DataBus?, name: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PvpNewClk", params(dataBus, name))
    }
}
