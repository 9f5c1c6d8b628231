/*
 * Configures an enabled, asynchronous main-process launch task that runs StartUpTask18Action and
 * declares no dependencies.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val StartUpTask18 = { task: Task ->
    task.setAction(StartUpTask18Action)
    task.setRunMode(Task.RunMode.Async)
    task.setProcessMode(Task.ProcessMode.Main)
    task.isEnabled = true
}
