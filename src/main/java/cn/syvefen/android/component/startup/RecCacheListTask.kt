/*
 * A named background task that starts TrafficMonitor with the log flag and the process role, then
 * reports push tokens using the current login state. StartUpTask15Action submits it to the IO
 * executor.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.context.AppConfig2
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter
import task.NamedTask
import traffic.TrafficMonitor

class RecCacheListTask internal constructor(private val app: Application, private val isMain: Boolean) : NamedTask("recCacheList") {
    override fun execute() {
        TrafficMonitor.init(app, AppConfig2.LOG_ENABLE, isMain)

        //reportAllTokens 放子线程调用
        PushTokenReporter.reportAllTokens(UserSession.isLoggedIn())
    }
}
