package cn.syvefen.android.component.startup

import android.os.StrictMode
import cn.quarolor.insight.launchpipeline.core.task.Task

/**
 * Registered disabled, so this VM policy is applied only when the task is enabled.
 */
object StrictModeTaskConfig : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction {
            val builder = StrictMode.VmPolicy.Builder()
            // The policy is installed before detectFileUriExposure() is called, so an empty VM policy is applied
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }

}
