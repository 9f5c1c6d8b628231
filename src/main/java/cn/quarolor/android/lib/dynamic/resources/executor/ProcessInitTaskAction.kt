/*
 * Per-process setup. In the main process it gives the Application to the download manager and
 * registers foreground and background tracking. It also initializes the app lifecycle manager and
 * starts network-type monitoring. In every process it records the process name for crash info.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import app.process.ProcessNameProvider as ProcessUtils2
import cn.quarolor.android.lib.download.DownloadManager2
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import okhttp3.ring.RingOkNetWorkManager

class ProcessInitTaskAction(private val isMain: Boolean, private val app: Application) : () -> Unit {

    override fun invoke() {
        // isMain comes from the caller, not from a process check here; when it is false, all four
        // main-process steps are skipped.
        if (isMain) {
            DownloadManager2.setApplication(app)
            // 注册全局前后台活动状态监听
            AppListenerHelper.registerLifecycleCallbacks(app)
            // 初始化应用的生命周期管理器
            AppLifecycleManager.getInstance().init(app)
            // 监控网络变化
            RingOkNetWorkManager.monitorNetWorkType(app)
        }
        // Runs whatever isMain is, adding the current process name under the "proc" key;
        // ProcessUtils2 is an import alias for ProcessNameProvider.
        CrashInfoCollectUtil.addInfo("proc", ProcessUtils2.getProcessName(app))
    }

}
