/*
 * Invoking this function object queues a named task on the IO executor. The task resets InsightKit
 * and sets its user and device IDs, then may ask the log holder to upload logs proactively. An
 * upload happens when a pending count is stored under the SKV key, and again when this device's ID
 * is in the remote comma-separated whitelist, so both can fire in one run.
 */
package cn.syvefen.android.component.startup

import app.profile.UserSession
import app.report.config.InsightKit
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import cn.quadavan.baseutility.Utility
import task.NamedTask

object SlogTaskAction : () -> Unit {
    override fun invoke() {
        LightExecutor.executeIo(object : NamedTask("slogTask") {
            override fun execute() {
                InsightKit.release();
                // A null encrypted user ID is passed on as an empty string.
                InsightKit.setUserId(if (UserSession.getCurrentUserIdEcpt() == null) "" else UserSession.getCurrentUserIdEcpt());
                InsightKit.setDeviceId(DeviceUtils.getDeviceId());
                val p = SKV.single();
                // Each run uses up one pending upload: a stored 3 becomes 2 and triggers one
                // upload, while 0 or a missing key does nothing.
                val clkFeedbackCount = p.getInt("clk_feedback_upload_log", 0);
                if (clkFeedbackCount > 0) {
                    SKV.single().putInt("clk_feedback_upload_log", clkFeedbackCount - 1);
                    SLogHolder.log.proactiveUploadLog();
                }
                // 设备id在 slog 白名单内时主动上传日志
                var deviceIdWhiteList = SConfiger.getString("config_slog_deviceid_white_list")
                val listDeviceId = if (deviceIdWhiteList != null) deviceIdWhiteList.split(",") else null
                // The whitelist is split on commas without trimming, so an entry must match the ID
                // exactly; an absent config skips this check.
                if (listDeviceId != null && listDeviceId.contains(Utility.getInstance().getDeviceId())) {
                    SLogHolder.log.proactiveUploadLog();
                }
            }
        });
    }
}
