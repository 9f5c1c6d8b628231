package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * ProcessMode.All runs this in every process; isMain lets the action skip main-only work.
 */
internal class StartUpTask15(private val isMain: Boolean, private val app: Application) :
    (Task) -> Unit {
    override fun invoke(task: Task) {
        task.action = StartUpTask15Action(isMain, app)
        task.runMode = Task.RunMode.Async
        task.processMode = Task.ProcessMode.All
        task.enabled = true
    }
}
