/*
 * Gates the interceptor chain on a running audio service whose holder is a mask chat. In that case
 * a confirmation dialog is posted to the main thread. Confirming closes the audio session and the
 * router's mask chat service, then hands the callback to the next interceptor. Otherwise the chain
 * moves on directly, or the callback receives a failure result when this is the last interceptor.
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
import cn.syvefen.android.component.chat.service.IChatMaskService
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import cn.cynevel.android.component.SoulRouter

class MaskChatConflictHandler(private var title: String) : Interceptor2() {
    override fun intercept(function: ((ApiResult) -> Unit)?) {
        val audioService = AudioServiceHolder.service
        // Both conditions must hold: a mask chat holder whose service is not running falls through
        // to the else branch.
        if (audioService?.getHolderType() == HolderType.MaskChat && audioService?.isRunning() == true) {
            Handler(Looper.getMainLooper()).post {
                RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                    this.title = this@MaskChatConflictHandler.title
                    type = RingDialogType.P35
                    confirmText = "确定"
                    cancelText = "取消"
                    // The audio session is closed before the mask chat service, and only then does
                    // the chain continue. No cancel listener is set, so declining ends the chain
                    // without calling the callback.
                    confirmListener = {
                        audioService.close(Reason.SUBJECTIVE)
                        SoulRouter.instance().service(IChatMaskService::class.java)!!
                            .close()
                        next()?.intercept(function)
                    }
                }).also { dialog ->
                    (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                        // If the top activity is not a FragmentActivity, no dialog appears and the
                        // chain stops here.
                        dialog.showDialog(it)
                    }
                }
            }
        } else {
            if (next() != null) {
                next()?.intercept(function)
            } else {
                function?.invoke(ApiResult.failure())
            }
        }
    }
}
