/*
 * Decides whether this device falls into a percentage sample and reports every decision as a
 * ConfigRateControl analytics event. A rate of 0 never hits, and a rate of 100 or more always hits
 * whenever there is hash input.
 */
package app.config

import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.SLogHolder
import java.util.Calendar
import kotlin.math.abs
import app.util2.Md5Utils

object RateControl {

    fun sampleByDevice(rate: Int): Boolean {
        val deviceInfo = DeviceUtils.getSdkInfo()
        // Without device info the device is never sampled; otherwise the same device always lands
        // in the same bucket from 0 to 99.
        var sampled = deviceInfo != null && abs(deviceInfo.hashCode()) % 100 < rate
        RingAnalyticsV2.getInstance()
            .onEvent(
                "pef", "ConfigRateControl", mapOf(
                    "rate" to rate,
                    "hit" to sampled
                )
            )

        return sampled
    }

    fun sampleByDeviceAndDay(rate: Int): Boolean {
        val deviceStr =
            DeviceUtils.getSdkInfo() + Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        val hash = Md5Utils.md5(deviceStr).hashCode()
        SLogHolder.api
            .d("hitWithDay", "hash : $hash ; rate : $rate ; deviceStr : $deviceStr")
        var sampled = abs(hash) % 100 < rate
        RingAnalyticsV2.getInstance()
            .onEvent(
                "pef", "ConfigRateControl", mapOf(
                    "rate" to rate,
                    "hit" to sampled,
                    "func" to "hitWithDay"
                )
            )

        return sampled
    }
}
