/*
 * Configures the live-manager task with the shared LiveManagerTaskAction object. It runs
 * asynchronously in the main process only and is enabled.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * 直播管理器初始化
 */
object LiveManagerTaskConfig : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(LiveManagerTaskAction)
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.Main)
            isEnabled = true
        }
    }

}
