package stats

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/** Analytics of the avatar maker's guide: which way the user chose to start (camera or album). */
object GuideStats {
    private fun click(eventId: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, "AvatarMake_Guide", null, HashMap<String, Any>())
    }

    @JvmStatic
    fun trackCameraEntry() = click("AvatarMake_GuideCamera")

    @JvmStatic
    fun trackAlbumEntry() = click("AvatarMake_GuideAlbum")
}
