/*
 * Sets up the HTTP stack as a launch-pipeline task that is enabled and runs asynchronously in all
 * processes. The action first gives RingOkManager the app version, and gives InsightKit the
 * channel and a top-activity source. It then gathers optional interceptors and the server URL map
 * for the current ApiEnv and hands them, with session and device values, to ApiClient2.
 * HttpManager2 is set up only after that, with a CodeVerifier and with toast and page-id
 * callbacks.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.context.AppConfig2
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.utils.ServerUrlConfig
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.utils.ParamsUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.bootstrap.AppHooks
import app.report.config.InsightKit
import app.util2.AppLaunchHelper
import app.http.ApiClient2
import app.http.HttpManager2
import okhttp3.Interceptor
import okhttp3.ring.RingOkManager
import app.profile.UserSession
import verifier.CodeVerifier

class NetworkInitTaskConfig(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction {
            RingOkManager.setAppVersion(AppConfig2.VERSION_NAME)
            val insightKit: InsightKit = InsightKit
            insightKit.setChannel(UserSession.getChannel())
            insightKit.setActivityProvider { AppListenerHelper.getTopActivity() }

            // AppHooks.createInterceptor may return null, in which case the list stays empty and
            // ApiClient2 gets no extra interceptor.
            val interceptors = ArrayList<Interceptor>()
            AppHooks.createInterceptor()
                ?.let { interceptors.add(it) }
            val codeVerifier = CodeVerifier()
            // The URL map is picked once, from the environment current when this task runs, and
            // handed to ApiClient2 as built here.
            val urlMap = ServerUrlConfig.selectUrls(
                ApiEnv.getEnv()
            )
            // Token, user ids and channel are read at the moment this task runs; the last argument
            // comes from the comm_network_disable_get_autoretry flag in SKV.multi(), which is true
            // when unset.
            ApiClient2.init(
                app,
                urlMap,
                interceptors,
                AppConfig2.tokenKey,
                AppConfig2.userKey,
                AppConfig2.VERSION_NAME,
                DeviceUtils.getDeviceId(),
                UserSession.getChannel(),
                UserSession.getToken(),
                UserSession.getCurrentUserId(),
                UserSession.getCurrentUserIdEcpt(),
                AppLaunchHelper.isMainProcess(app),
                SKV.multi()
                    .getBoolean("comm_network_disable_get_autoretry", true)
            )
            HttpManager2.getInstance().init(codeVerifier)
            HttpManager2.getInstance().setToastCallback { msg ->
                ToastPresenter.showString(msg)
            }
            HttpManager2.getInstance().setPageIdGetter {
                ParamsUtils.getCurrentCachePageId()
            }
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.All)
        task.isEnabled = true
    }
}
