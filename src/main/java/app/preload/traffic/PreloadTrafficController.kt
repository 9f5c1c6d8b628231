/*
 * Decides whether traffic control holds back a preload for a named function; true means hold back.
 * A listed function is allowed only when the current hour has a rate entry and its per-device,
 * per-day sample passes. Missing config, an unlisted function, an unconfigured hour or any
 * exception all give true. A null or empty name gives false.
 */
package app.preload.traffic

import app.config.ConfigCenter
import app.config.RateControl
import cn.syvefen.android.client.component.middle.platform.utils.preload.PreloadRate
import cn.cynevel.insight.log.core.SLogHolder
import java.util.Calendar

object PreloadTrafficController {

    @JvmStatic
    fun checkFlowControl(func: String?): Boolean {
        if (func.isNullOrEmpty()) {
            SLogHolder.logger.d("PreloadTraffic", "func is null")
            return false
        }
        return try {
            val config = ConfigCenter
            val funcArray = config.getStringArray("flowControlWhiteList")
            val rateConfig = config.getList("flowControlRate", PreloadRate::class.java)
            if (funcArray == null || rateConfig == null) {
                SLogHolder.logger.d("PreloadTraffic", "currentFun : $func ; config is null")
                return true
            }
            if (!funcArray.contains(func)) {
                SLogHolder.logger.d("PreloadTraffic", "currentFun : $func ; func is not in config")
                return true
            }
            val hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            for (config in rateConfig) {
                // The first entry whose time equals the 0–23 hour decides the result. For example,
                // at 14:30 the first entry with time 14 is used and any later one is ignored. A
                // null entry or rate throws here and lands in the catch, which gives true.
                if (config!!.time == hour) {
                    val canDownload = RateControl.sampleByDeviceAndDay(config.rate!!)
                    SLogHolder.logger.d(
                        "PreloadTraffic",
                        "currentFun : $func ; canDownload : $canDownload ; rate : ${config.rate} ; hour : $hour"
                    )
                    return !canDownload
                }
            }
            SLogHolder.logger.d("PreloadTraffic", "currentFun : $func ; time is not in config")
            true
        } catch (e: Exception) {
            SLogHolder.logger.e("PreloadTraffic", "currentFun : $func ; e : $e")
            true
        }
    }
}
