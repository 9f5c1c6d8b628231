/*
 * Connects shared utilities to the app's own implementations at startup. AppUtils gets the app,
 * the log flag and the alive-activity provider. Lottie and the main-thread helper both use the
 * light publish executor. Logging, toast tracking and event reporting get the local adapters.
 * Last, it registers the network-state listener with the application.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.util3.AppUtils
import app.util3.LimitedExecutor
import app.context.AppConfig2
import app.build.BuildFlavor
import app.thumbnail.LogHelper
import app.thumbnail.MainThreadHelper
import cn.syvefen.lib.executors.ExecutorConfig
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.core.NetStateUtils
import cn.syvefen.lib.widget.toast.ToastHelper
import com.airbnb.lottie.LottieTask
import event.EventReporterRegistry

internal class StartUpTask11Action(private val app: Application) : () -> Unit {
    override fun invoke() {
        AppUtils.init(
            app,
            AppConfig2.LOG_ENABLE,
            StartUpTask11ActivityProvider
        )
        AppUtils.setChannelName(AppConfig2.VERSION_NAME)
        AppUtils.setEnabled(BuildFlavor.isSuperMode())
        // Super mode sets both the AppUtils enabled flag and the executor config, so the two stay
        // in step.
        ExecutorConfig.superMode = BuildFlavor.isSuperMode()
        MainThreadHelper
            .setHandler(LimitedExecutor(5, LightExecutor.getPublishExecutor()))
        LogHelper.setLogger(AppLogAdapter())
        LottieTask.EXECUTOR = LightExecutor.getPublishExecutor()
        ToastHelper.setWidgetUt(WidgetUtAdapter())
        //事件上报端
        EventReporterRegistry.setReporter(TrackEventAdapter())

        // 网络监听注册
        NetStateUtils.register(app)
    }
}
