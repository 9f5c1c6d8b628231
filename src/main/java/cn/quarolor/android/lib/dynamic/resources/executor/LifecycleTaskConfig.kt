/*
 * Configures the lifecycle task to run LifecycleTaskAction asynchronously in the main process. It
 * is enabled and has no dependencies.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

class LifecycleTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(LifecycleTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.Main)
            isEnabled = true
        }
    }
}
