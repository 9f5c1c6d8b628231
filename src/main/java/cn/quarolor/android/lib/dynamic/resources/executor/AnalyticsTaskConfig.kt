/*
 * Configures the analytics startup task to run AnalyticsTaskAction asynchronously in every
 * process, enabled.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.TaskApp

/**
 * 埋点初始化项目
 */
class AnalyticsTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(AnalyticsTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.All)
            // Declared as a dependency, so the pipeline orders this task after the Ring net SDK
            // task.
            addDependencies(TaskApp.getRingNetSdkTask())
            isEnabled = true
        }
    }
}
