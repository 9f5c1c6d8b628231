/*
 * When a video chat audio session is running, this step asks the user to confirm on the main
 * thread. Only after confirming does it close that session and continue the chain. Otherwise it
 * goes straight to the next interceptor, or reports success when there is none. The block callback
 * is passed along unchanged, so whichever step ends the chain is the one that invokes it.
 */
package cn.syvefen.android.component.home.user.account.handler

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import audio.AudioServiceHolder

class VideoChatConflictHandler(
    private var title: String
) : Interceptor2() {
    override fun intercept(block: ((ApiResult) -> Unit)?) {
        val audioService = AudioServiceHolder.getAudioService()
        val isHandle = audioService?.holderType == HolderType.ChatVideo && audioService.isRunning
        if (isHandle) {
            // The dialog is built on the main looper, so intercept does not need to be called from
            // the UI thread.
            Handler(Looper.getMainLooper()).post {
                showDialog(audioService,block)
            }
        } else {
            if (next() == null) {
                block?.invoke(ApiResult.success())
            } else {
               next()?.intercept(block)
            }
        }
    }

    private fun showDialog(
        audioService: IAudioService,
        block: ((ApiResult) -> Unit)?
    ) {
        // If the top activity is not a FragmentActivity, no dialog is shown and block is never
        // invoked.
        RingDialog.newInstance(
            RingDialog.AttributeConfig().apply {
                title = this@VideoChatConflictHandler.title
                type = RingDialogType.P35
                confirmText = "确定"
                cancelText = "取消"
                // Cancel has no listener, so dismissing the dialog ends the chain without calling
                // block.
                confirmListener = {
                    audioService.close(Reason.SUBJECTIVE)
                    next()?.intercept(block) ?: block?.invoke(ApiResult.success())
                }
            }
        ).also {
            (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                it.showDialog(fm)
            }
        }
    }
}
