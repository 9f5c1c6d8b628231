/*
 * Configures a launch-pipeline task that installs the iOS emoji provider into EmojiManager, set to
 * run asynchronously under ProcessMode.Main but marked not enabled.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider

object EmojiTaskConfig:(Task) ->Unit {
    override fun invoke(task: Task) {
        task.setAction {
            EmojiManager.install(IosEmojiProvider())
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }
}
