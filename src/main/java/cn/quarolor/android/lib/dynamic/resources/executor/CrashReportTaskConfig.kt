/*
 * Configures the crash-report task to run asynchronously in every process, enabled.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.startup.TaskApp

class CrashReportTaskConfig(private val app: Application) : (Task) -> Unit {

    override fun invoke(task: Task) {
        task.apply {
            setAction(CrashReportTaskAction(app))
            setRunMode(Task.RunMode.Async)
            setProcessMode(Task.ProcessMode.All)
            isEnabled = true
            // The action reads Utility.getInstance().deviceId and UserSession, so it waits on the
            // Utility and account database tasks.
            addDependencies(TaskApp.getSoulAccountDbTask(), TaskApp.getUtilityTask())
        }

    }

}
