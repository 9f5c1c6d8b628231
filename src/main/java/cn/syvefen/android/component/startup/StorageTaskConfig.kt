/*
 * Builds a StorageConfig rooted at "ring" and registers it with StorageManager2. The config
 * carries image, video, audio and download directories, the publish and main executors from
 * LightExecutor, and a UI handler for toasts and logs. Every field is filled before setConfig is
 * called. The task runs asynchronously under ProcessMode.Main and is marked not enabled.
 */
package cn.syvefen.android.component.startup

import android.content.Context
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.lib.common.utils.PathUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.IUIHandler
import cn.syvefen.lib.utils.ext.orDefault
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import app.storage.StorageManager2
import pg.StorageConfig

object StorageTaskConfig:(Task)->Unit {
    override fun invoke(task: Task) {
        task.setAction {
            val config: StorageConfig = StorageConfig("ring")
            config.imageDir = (PathUtil.PATH_IMAGE_PICTURE)
            config.videoDir = ("ring/Video")
            config.audioDir = ("ring/Audio")
            config.downloadDir = ("ring/Download")
            config.publishExecutor = (LightExecutor.getPublishExecutor())
            config.mainExecutor = (LightExecutor.getMainExecutor())
            // Both callbacks pass the message through orDefault with a fallback: toasts use
            // 文件保存失败, and logs write "missing error message." at error level under the caller's
            // tag.
            config.uiHandler = (object : IUIHandler {
                override fun showToast(context: Context, msg: String?) {
                    ToastPresenter.showString(msg.orDefault("文件保存失败"))
                }

                override fun logE(tag: String, msg: String?) {
                    val useMsg: String =
                        msg.orDefault("missing error message.")
                    SLogHolder.logger.e(tag, useMsg)
                }
            })
            StorageManager2.setConfig(config)
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
    }
}
