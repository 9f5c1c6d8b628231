package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import com.vanniktech.emoji.EmojiManager
import emoji.AppEmojiProvider

/**
 * Installs the app emoji provider into EmojiManager. Registered disabled and main-process only.
 */
object EmojiTaskConfig:(Task) ->Unit {
    override fun invoke(task: Task) {
        task.action= {
            EmojiManager.install(AppEmojiProvider())
        }
        task.runMode = Task.RunMode.Async //异步
        task.processMode = Task.ProcessMode.Main
        task.setEnabled(false)
    }
}
