/*
 * Configures a UI-thread launch task for StartUpTask17Action with ProcessMode.All, and registers
 * it with isEnabled set to false.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task

internal val StartUpTask17 = { task: Task ->
    task.setAction(StartUpTask17Action)
    task.setRunMode(Task.RunMode.UI)
    task.setProcessMode(Task.ProcessMode.All)
    task.isEnabled = false
}
