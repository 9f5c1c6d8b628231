/*
 * Checks whether a running audio service holds a chat room session before the interceptor chain
 * goes on. If it does, a confirmation dialog is posted to the main thread, and the chain continues
 * only after the user confirms. If it does not, control passes straight to the next interceptor,
 * or the callback gets a failure result when no interceptor follows.
 */
package cn.syvefen.android.component.home.user.account.handler

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import audio.AudioServiceHolder
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2

class ChatRoomConflictHandler(private var title: String) : Interceptor2() {

    override fun intercept(function: ((ApiResult) -> Unit)?) {
        val audioService = AudioServiceHolder.service
        if(audioService?.getHolderType() == HolderType.ChatRoom && audioService?.isRunning() == true){
            // The dialog is built and shown on the main looper, so intercept may be called from
            // any thread.
            Handler(Looper.getMainLooper()).post {
                RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                    this.title = this@ChatRoomConflictHandler.title
                    type = RingDialogType.P35
                    confirmText = "确定"
                    cancelText = "取消"
                    // No cancel listener is set, so declining calls neither the callback nor the
                    // next interceptor.
                    confirmListener = {
                        audioService.close(Reason.SUBJECTIVE)
                        next()?.intercept(function)
                    }
                }).also { dialog ->
                    (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                        dialog.showDialog(it)
                    }
                }
            }
        } else {
            if (next() != null){
                next()?.intercept(function)
            } else {
                function?.invoke(ApiResult.failure())
            }
        }
    }

}
