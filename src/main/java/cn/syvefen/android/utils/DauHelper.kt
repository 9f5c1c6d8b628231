/*
 * Sends the first-page show analytics event, limiting background heartbeats to one per calendar
 * day and skipping every upload until the startup agreement flag is set. It also records whether
 * each event is the first one sent since the process started.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.cynevel.insight.log.core.SLogHolder
import app.prefs.StartupPrefs
import org.json.JSONObject

object DauHelper {

    /**
     * Starts at object initialisation time, so a heartbeat on the same day the object is first
     * used is suppressed.
     */
    private var lastHeartBeatTime = System.currentTimeMillis()

    /**
     * Volatile so that a change made on one thread is seen by calls on other threads.
     */
    @Volatile
    private var isColdStart = true

    /**
     * 首页埋点上传
     * @param pageName
     * @param trackType 心跳：type_bg_heart
     * @param heartReason 心跳原因
     */
    @JvmStatic
    fun trackPageShow(pageName: String?, trackType: String?, heartReason: String?) {
        try {
            //心跳每天只上报1次
            if ("type_bg_heart" == trackType) {
                if (DateUtil.isToday(lastHeartBeatTime)) {
                    return
                }
                // Updated before the agreement check, so a heartbeat blocked by that check still
                // uses up the day's slot.
                lastHeartBeatTime = System.currentTimeMillis()
            }
            //未同意协议不进行数据上传
            if (!StartupPrefs.getStartupFlag("sp_key_agree_soul")) {
                return
            }

            val event = JSONObject().apply {
                putOpt("pageName", pageName)
                putOpt("trackType", trackType)
                putOpt("isColdStart", isColdStart)
                if ("type_bg_heart" == trackType) {
                    putOpt("heartReason", heartReason.orEmpty())
                }
            }
            RingAnalyticsV2.getInstance()
                .onEventAndUpload("pef", "FirstPage_Show", event)

            // Cleared only after a successful upload, heartbeats included, so the first event that
            // is actually sent carries isColdStart true.
            isColdStart = false

        } catch (e: Exception) {
            SLogHolder.logger.e("DauHelper", "e: $e")
        }
    }

}
