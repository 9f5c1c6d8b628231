/*
 * Startup action that tags crash reports with the current user and channel.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quadavan.baseutility.Utility
import com.tencent.bugly.crashreport.CrashReport
import app.profile.UserSession

/**
 * 崩溃日志上报初始化
 */
class CrashReportTaskAction(
    private val app: Application
) : () -> Unit {

    /**
     * The reported id joins the encrypted user id and the device id with a hyphen, for example
     * "<uid>-<deviceId>".
     */
    override fun invoke() {
        // 设置用户id
        CrashReport.setUserId(app, UserSession.getCurrentUserIdEcpt() + "-" + Utility.getInstance().deviceId)
        // 设置渠道
        CrashReport.setAppChannel(app, UserSession.getChannel())
    }

}
