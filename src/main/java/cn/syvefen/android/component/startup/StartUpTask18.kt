package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * Async on the main process; enabled, with no declared dependencies.
 */
internal val StartUpTask18 = { task: Task ->
    task.action = StartUpTask18Action
    task.runMode = Task.RunMode.Async
    task.processMode = Task.ProcessMode.Main
    task.enabled = true
}
