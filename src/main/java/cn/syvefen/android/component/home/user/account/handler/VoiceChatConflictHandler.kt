/*
 * When a party, chat room, video match or voice chat audio session is running, this step posts a
 * confirm dialog to the main thread. If the user confirms, the session is closed and control moves
 * to the next interceptor, or block receives success when this is the last one. With no such
 * session it continues or succeeds immediately. Nothing calls block if the user cancels or no
 * FragmentActivity is on top.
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

class VoiceChatConflictHandler(
    private var title: String
) :
    Interceptor2() {

    override fun intercept(block: ((ApiResult) -> Unit)?) {
        //查询当前是否在语音或视频中
        val service = AudioServiceHolder.getAudioService()
        // The safe calls make a null service fail every comparison, so service.isRunning is only
        // reached on a non-null service.
        val isHandle: Boolean = (service?.holderType == HolderType.VideoParty || service?.holderType == HolderType.ChatRoom || service?.holderType == HolderType.VideoMatch || service?.holderType == HolderType.ChatVoice) && service.isRunning
        if (isHandle) {
            // The post keeps dialog creation on the UI thread whatever thread intercept was called
            // on.
            Handler(Looper.getMainLooper()).post {
                showDialog(service, block)
            }
        } else {
            if (next() != null) {
                next()?.intercept(block)
            } else {
                block?.invoke(ApiResult.success())
            }
        }
    }

    private fun showDialog(
        audioService: IAudioService,
        block: ((ApiResult) -> Unit)?
    ) {
        RingDialog.newInstance(
            RingDialog.AttributeConfig().apply {
                title = this@VoiceChatConflictHandler.title
                type = RingDialogType.P35
                confirmText = "确定"
                cancelText = "取消"
                // The session is closed before control moves on, so later interceptors see it
                // stopped.
                confirmListener = {
                    audioService.close(Reason.SUBJECTIVE)
                    if (next() != null) {
                        next()?.intercept(block)
                    } else {
                        block?.invoke(ApiResult.success())
                    }
                }
            }
        ).also {
            (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                it.showDialog(fm)
            }
        }
    }
}
