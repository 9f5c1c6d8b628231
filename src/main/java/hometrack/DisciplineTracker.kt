package hometrack

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder

/**
 * Tracking of the discipline committee entry of the me page.
 */
object DisciplineTracker {
    @JvmStatic
    fun trackExpose() {
        PlatformTrackRecorder.recordExposureWithPairs("HomePage_DisciplineCommittee")
    }

    @JvmStatic
    fun trackClick() {
        PlatformTrackRecorder.recordClick("HomePage_DisciplineCommittee")
    }
}
