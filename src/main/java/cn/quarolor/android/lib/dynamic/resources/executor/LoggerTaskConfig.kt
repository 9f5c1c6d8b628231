/*
 * Configures the logger task with the singleton action, set to run asynchronously in the main
 * process. isEnabled is false, so it stays off.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.quarolor.insight.launchpipeline.core.task.Task

object LoggerTaskConfig : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(LoggerTaskAction)
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.Main)
            isEnabled = false
        }
    }

}
