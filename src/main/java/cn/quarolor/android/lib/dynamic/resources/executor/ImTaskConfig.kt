/*
 * Configures the IM task to run ImTaskAction asynchronously in the main process only. It is
 * enabled and declares no dependencies.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * IM初始化
 */
class ImTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(ImTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.Main)
            isEnabled = true
        }
    }

}
