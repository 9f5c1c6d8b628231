package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * Depends on soulRouterTask because the action looks up ChatService through SoulRouter.
 */
internal val StartUpTask12 = { task: Task ->
    task.action = StartUpTask12Action
    task.runMode = Task.RunMode.Async
    task.processMode = Task.ProcessMode.Main
    task.dependOn(TaskApp.soulRouterTask)
    task.enabled = true
}
