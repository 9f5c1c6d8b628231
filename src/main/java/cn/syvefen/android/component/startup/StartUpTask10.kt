/*
 * Configures an enabled launch task that runs SlogTaskAction on the UI thread in the main process.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val StartUpTask10 = { task: Task ->
    task.setAction(SlogTaskAction)
    task.setRunMode(Task.RunMode.UI)
    task.setProcessMode(Task.ProcessMode.Main)
    task.isEnabled = true
}
