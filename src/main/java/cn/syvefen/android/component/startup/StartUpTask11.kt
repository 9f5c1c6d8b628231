/*
 * Configures the launch task that runs StartUpTask11Action asynchronously in the main process, and
 * registers it with isEnabled set to false.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

internal class StartUpTask11(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction(StartUpTask11Action(app))
        task.setRunMode(Task.RunMode.Async)
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }
}
