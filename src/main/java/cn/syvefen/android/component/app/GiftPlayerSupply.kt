/*
 * Passes the gift player's callbacks on to FullscreenAnimPlayer, moving completion onto the UI
 * thread before stopPlayer stops the player and closes the activity.
 */
package cn.syvefen.android.component.app

import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.slgift.SLNGiftPlayer

class GiftPlayerSupply(private val player: FullscreenAnimPlayer) : SLNGiftPlayer.IGiftNPlayerSupply {
    override fun startCallBack() {
        // 可以在这里实现播放开始回调的处理
    }

    override fun handleComplete() {
        player.runOnUiThread { player.stopPlayer() }
    }

    override fun handleError(errorCode: Int) {
        // Errors are logged and close the player like a completion.
        SLogHolder.logger.e("FullscreenAnimActivity", "礼物播放异常$errorCode")
        handleComplete()
    }
}
