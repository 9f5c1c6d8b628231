package s5

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.lib.analyticsV2.IPageParams

/**
 * Tracking of the homepage header entries.
 */
object UserHomeEvents {
    /** The "who liked me" entry was tapped; hasHistory 1 when the entry showed the history. */
    @JvmStatic
    fun trackLikeMeEntranceClick(hasHistory: Int, isNew: Boolean) {
        PlatformTrackRecorder.recordClick(
            "HomePage_LikeMeEntrance",
            "history", hasHistory.toString(),
            "new", if (isNew) "1" else "0"
        )
    }

    /** The gift entry of the header was tapped. */
    @JvmStatic
    fun trackGiftEntranceClick(pageParams: IPageParams?) {
        if (pageParams != null) {
            PlatformTrackRecorder.recordEventWithPageParams("clk", "HomePage_GiftEntrance", pageParams)
        } else {
            PlatformTrackRecorder.recordClick("HomePage_GiftEntrance")
        }
    }
}
