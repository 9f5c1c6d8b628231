/*
 * Writes tracking records into the SLog byte stream, and each kind is gated by a stored boolean
 * preference that is re-read on every call. Common and APM traces go straight through
 * writeCommonTrack. A media trace spans two calls: startMediaTrace keeps a builder holding the
 * start time, and reportMediaTrace stamps the end time and writes the record. The lifecycle and
 * enable methods have empty bodies.
 */
package app.monitor

import app.info.CommonPrefs
import app.report.config.KitState
import cn.cynevel.insight.log.core.SLogHolder
import cn.cynevel.lib.common.core.jni.SACommonLibNative
import com.google.gson.JsonObject
import slog.SCommonTrackModel.CommonTrack
import slog.SMediaTraceModel.MediaTrace

object MediaTraceReporter {
    /**
     * Stays null until startMediaTrace passes its gate and is never cleared, so each later report
     * reuses the same start time.
     */
    private var mediaTraceBuilder: MediaTrace.Builder? = null

    private fun writeCommonTrack(
        module: String,
        key: String,
        value: String,
        map: Map<String, String>?
    ) {
        var builder: CommonTrack.CommonTrackBuilder = CommonTrack.newBuilder()
        builder.setModule(module)
        builder.setKey(key)
        builder.setValue(value)
        val json = JsonObject()
        map?.run {
            for ((key1, value1) in this) {
                json.addProperty(key1, value1)
            }
        }
        // With a null map the ext field is the empty JSON object {}; each map entry becomes a
        // string property.
        builder.setExt(json.toString())
        SLogHolder.api.writeBytes("SCommonTrack", builder.build().toByteArray())
    }

    fun reportApmMethodTrace(
        module: String,
        key: String,
        value: String,
        map: Map<String, String>?
    ) {
        // APM traces stay off unless the preference is set, whereas common tracks at the
        // reportCommonTrack gate default to on.
        if (!CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("canCollectionApmMethodTraceData", false)
        ) {
            return
        }
        writeCommonTrack(module, key, value, map)
    }

    fun reportCommonTrack(
        module: String,
        key: String,
        value: String,
        map: Map<String, String>?
    ) {
        if (!CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("canCollectionCommonTrackAd", true)
        ) {
            return
        }
        writeCommonTrack(module, key, value, map)
    }

    fun prepare() {
        KitState.application
    }

    fun onLaunch() {
    }

    fun onBackground() {
    }

    fun onExit() {
    }

    fun setMediaEnabled(enabled: Boolean) {
    }

    fun setAdTrackEnabled(enabled: Boolean) {
    }

    fun setApmEnabled(enabled: Boolean) {
    }

    fun startMediaTrace() {
        if (!CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("canCollectionMediaData", false)
        ) {
            return;
        }
        mediaTraceBuilder = MediaTrace.newBuilder()
        // The start and end times both come in microseconds from the same native clock.
        mediaTraceBuilder!!.setOpenStartTime(
            SACommonLibNative.getMicroSecondTime()
        )
    }

    fun reportMediaTrace() {
        if (!CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("canCollectionMediaData", false)
        ) {
            return;
        }
        // A report with no earlier successful start writes nothing.
        if (mediaTraceBuilder != null) {
            mediaTraceBuilder!!.setOpenEndTime(
                SACommonLibNative.getMicroSecondTime()
            )
            val bytes = mediaTraceBuilder!!.build().toByteArray()
            SLogHolder.api.writeBytes("SMediaCanary", bytes)
        }
    }
}
