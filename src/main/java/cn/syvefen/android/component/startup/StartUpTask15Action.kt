/*
 * Sets up DNS and traffic work for the current process. Only when isMain is true does it also
 * queue the REST host registration on BackgroundExecutor. In every case it then initializes SDns
 * with session, app and device identifiers and hands RecCacheListTask to the IO executor.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.context.AppConfig2
import app.dns.SDns
import app.profile.UserSession
import app.util.ListHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.quadavan.baseutility.Utility
import executor.BackgroundExecutor

internal class StartUpTask15Action(private val isMain: Boolean, private val app: Application) :
    () -> Unit {
    override fun invoke() {
        // The host append is queued rather than run inline, so SDns.init may start before it
        // finishes.
        if (isMain) {
            BackgroundExecutor.execute {
                configureRestApi()
            }
        }

        SDns.init(
            app,
            UserSession.getToken(),
            AppConfig2.APP_ID,
            AppConfig2.VERSION_NAME,
            DeviceUtils.getDeviceId(),
            Utility.getInstance().deviceId,
            UserSession.getChannel()
        )

        // RecCacheListTask receives isMain so that TrafficMonitor knows the process role.
        LightExecutor.executeIo(RecCacheListTask(app, isMain))
    }

    companion object {
        private fun configureRestApi() {
            ListHelper.append(
                arrayListOf("api.host.example"), "REST_API"
            )
        }
    }
}
