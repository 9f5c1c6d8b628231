/*
 * Handles player callbacks for the gift dialog. Normal completion logs a message and closes the
 * dialog, and a playback error logs its code and closes the dialog too.
 */
package cn.syvefen.cpnt_welnelor.dialog

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.mediaplayer.SLMediaPlayerEventFlexibleListener

class PlayerEventListener(private val dialog: FullScreenGiftDialog) :
    SLMediaPlayerEventFlexibleListener() {
    override fun onCompleted() {
        alleTorInfo("FullScreen_Animation", "全屏礼物动画播放结束，关闭页面")
        dialog.dismiss()
    }

    override fun onError(code: Int) {
        // The base handler runs first. The error is then logged under the same client error code
        // the dialog uses for its download failures.
        super.onError(code)
        SLogHolder.logger.writeClientError(
            100702002,
            "onError,抽奖礼物动画播放失败，code: $code"
        )
        dialog.dismiss()
    }
}
