/*
 * Routes gift player events into the dialog. Completion and errors both dismiss the dialog on the
 * main thread: when the player calls from another thread, the dismissal is posted to the main
 * handler as a runnable, and otherwise it runs at once. The start of playback calls
 * scheduleReveal, which begins timing the avatar fade-in.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Looper
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.lib.executors.LightExecutor
import com.quarolor.slplayer.slgift.SLNGiftPlayer

internal class GiftPlayerCallback(private val dialog: PlayAvatarGiftDialog) : SLNGiftPlayer.IGiftNPlayerSupply {

    override fun handleComplete() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(CompleteDismissRunnable(dialog))
        }
        else {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun handleError(errorCode: Int) {
        logError(this, "FullScreen_Animation", "礼物播放异常" + errorCode)
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(ErrorDismissRunnable(dialog))
        }
        else {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun startCallBack() {
        logError(this, "FullScreen_Animation", "礼物开始播放")
        dialog.scheduleReveal()
    }
}
