/*
 * Configures the debug-tools task to run DebugTaskAction asynchronously, in the main process only.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * 调试工具初始化
 */
class DebugTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(DebugTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.Main)
            // isEnabled is false, so this task is configured but switched off.
            isEnabled = false
        }
    }

}
