/*
 * Startup action that sets up RingAnalyticsV2 in a fixed order. It sets the user id if someone is
 * signed in, then initializes with app config and device values. It then marks app start and
 * installs the heartbeat callback. Any exception in these steps is logged and swallowed, so
 * startup goes on without analytics.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import app.util2.AppLaunchHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.SLogHolder
import app.context.AppConfig2
import app.profile.UserSession

class AnalyticsTaskAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        // 埋点V2初始化
        try {
            // The uid is set before initialize, so it is already in place when initialize and
            // onAppStart run; with no signed-in user this step is skipped.
            if (UserSession.getCurrentUser() != null) {
                RingAnalyticsV2.getInstance().setUid(UserSession.getCurrentUser().userIdEcpt)
            }
            // The last argument tells the SDK whether the current process is the main one.
            RingAnalyticsV2.getInstance().initialize(
                app, AppConfig2.tokenKey,
                AppConfig2.userKey,
                AppConfig2.versionName,
                AppConfig2.versionCode.toString(),
                DeviceUtils.getDeviceId(),
                UserSession.getChannel(), AppConfig2.isLogEnabled, AppLaunchHelper.isMainProcess(app)
            )
            RingAnalyticsV2.getInstance().onAppStart()

            RingAnalyticsV2.getInstance().setHeartBeatSwichCallBack(AnalyticsHeartBeatCallBack())
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace.
            SLogHolder.logger.e("RingAnalyticsV2", "Exception:" + e.message)
        }
    }
}
