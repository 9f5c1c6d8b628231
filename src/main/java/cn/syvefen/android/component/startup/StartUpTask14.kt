/*
 * Configures an enabled launch task that runs StartUpTask14Action asynchronously in the main
 * process, and passes the application along.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

internal class StartUpTask14(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction(StartUpTask14Action(app))
        task.setRunMode(Task.RunMode.Async)
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = true
    }
}
