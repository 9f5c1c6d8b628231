/*
 * Configures the process-init task and passes isMain through to ProcessInitTaskAction. The task
 * runs asynchronously in every process, but isEnabled is false.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

class ProcessInitTaskConfig(private val isMain: Boolean, private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(ProcessInitTaskAction(isMain, app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.All)
            isEnabled = false
        }
    }

}
