/*
 * Configures the router task to run RouterTaskAction asynchronously in every process. isEnabled is
 * false, so the task is off.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

class RouterTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(RouterTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.All)
            isEnabled = false
        }
    }

}
