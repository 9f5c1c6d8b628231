/*
 * Configures an enabled launch task that runs StartUpTask15Action asynchronously with
 * ProcessMode.All, and passes whether the current process is the main one.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

internal class StartUpTask15(private val isMain: Boolean, private val app: Application) :
    (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction(StartUpTask15Action(isMain, app))
        task.setRunMode(Task.RunMode.Async)
        task.setProcessMode(Task.ProcessMode.All)
        task.isEnabled = true
    }
}
