/*
 * Sends toast widget tracking events to PlatformTrackRecorder with the same arguments.
 * StartUpTask11Action hands it to ToastHelper.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.lib.widget.toast.IWidgetUT

class WidgetUtAdapter internal constructor() : IWidgetUT {
    override fun onEvent(evenType: String, eventId: String, vararg data: String) {
        PlatformTrackRecorder.recordEventWithPairs(evenType, eventId, *data)
    }
}
