/*
 * Connects the gift player's callbacks to the full screen block. Completion clears the current
 * gift and, on the UI thread, does nothing when needLoop is set, or else releases the animation
 * and plays the next gift. An error releases the animation and moves on at once.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import com.quarolor.slplayer.slgift.SLNGiftPlayer

class GiftPlayerSupply(private val block: FullScreenAnimBlock) : SLNGiftPlayer.IGiftNPlayerSupply {

    override fun handleComplete() {
        block.curPlayedGiftInfo = null
        block.runOnUIThread {
            onGiftPlayEnd()
        }
    }

    override fun handleError(code: Int) {
        block.releaseAnim()
        logError(block, "FullScreen_Animation", "礼物播放异常$code")
        block.playNext()
    }

    override fun startCallBack() {
        logInfo(block, "FullScreen_Animation", "礼物开始播放")
        // Only gifts whose extMap source is music_market_gift start the block's countdown; a null
        // gift or map skips it.
        if (block.curPlayedGiftInfo?.xdGift?.extMap?.get("gift_anim_source") == "music_market_gift") {
            block.startCountDown()
        }
    }

    private fun onGiftPlayEnd() {
        logInfo(block, "FullScreen_Animation", "礼物播放结束 是否需要循环 = ${block.needLoop}")
        if (!block.needLoop) {
            block.releaseAnim()
            block.playNext()
        }
    }
}
