/*
 * Forwards EventReporter reports to PlatformTrackRecorder and spreads the vararg data unchanged.
 * StartUpTask11Action registers it with EventReporterRegistry.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import event.EventReporter

/**
 * 事件上报适配器
 */
class TrackEventAdapter internal constructor() : EventReporter() {
    override fun report(evenType: String, eventId: String, vararg data: String) {
        PlatformTrackRecorder.recordEventWithPairs(evenType, eventId, *data)
    }
}
