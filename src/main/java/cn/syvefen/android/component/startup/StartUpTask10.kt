package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * Runs StartUpTask10Action on the UI thread, main process only; enabled.
 */
internal val StartUpTask10 = { task: Task ->
    task.action = StartUpTask10Action
    task.runMode = Task.RunMode.UI
    task.processMode = Task.ProcessMode.Main
    task.enabled = true
}
