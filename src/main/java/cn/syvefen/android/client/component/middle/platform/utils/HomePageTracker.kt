package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder

/**
 * Tracking of the own homepage's entries.
 */
object HomePageTracker {
    /** The "set up my avatar" entry was tapped. */
    @JvmStatic
    fun trackMyAvatarSetup() {
        PlatformTrackRecorder.recordClick("HomePage_MyAvatarSetup")
    }

    /** The "send a gift" entry was tapped. */
    @JvmStatic
    fun trackSendGift() {
        PlatformTrackRecorder.recordClick("HomePage_SendGift")
    }
}
