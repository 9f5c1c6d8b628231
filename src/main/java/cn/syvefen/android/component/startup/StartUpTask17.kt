package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * UI thread in every process, but enabled is false.
 */
internal val StartUpTask17 = { task: Task ->
    task.action = StartUpTask17Action
    task.runMode = Task.RunMode.UI
    task.processMode = Task.ProcessMode.All
    task.enabled = false
}
