/*
 * Configures a launch-pipeline task that calls LoadedApkHuaWei.hookHuaWeiVerifier on the
 * Application it was built with, asynchronously under ProcessMode.Main; the task is marked not
 * enabled.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import com.llew.huawei.verifier.LoadedApkHuaWei

class LoadedApkHuaWeiTaskConfig(private val app: Application): (Task) -> Unit{
    override fun invoke(task: Task) {
        task.setAction {
            LoadedApkHuaWei.hookHuaWeiVerifier(app)
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }
}
