/*
 * Configures an enabled, async main-process task for StartUpTask12Action. It declares the
 * SoulRouter task as a dependency because the action resolves a service through SoulRouter.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val StartUpTask12 = { task: Task ->
    task.setAction(StartUpTask12Action)
    task.setRunMode(Task.RunMode.Async)
    task.setProcessMode(Task.ProcessMode.Main)
    task.addDependencies(TaskApp.getSoulRouterTask())
    task.isEnabled = true
}
