/*
 * Gives subclasses of SoulVideoPlayerController empty versions of the title, image, length, state,
 * mode, gesture-feedback and progress callbacks, so they override only what they need.
 */
package cn.syvefen.cpnt_welnelor.util

import android.content.Context
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.extra.SoulVideoPlayerController

/**
 * 空实现一些不用的
 */
abstract class SimpleEmptyVideoController(context: Context?) : SoulVideoPlayerController(context) {
    override fun setTitle(title: String?) {

    }

    override fun setImage(image: Int) {

    }

    override fun setLength(length: Long) {
    }

    override fun onPlayStateChanged(playState: Int) {

    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    /**
     * Logs under the Square_PostVideo tag only when isReplay is true; otherwise does nothing.
     */
    override fun reset(isReplay: Boolean) {
        if (isReplay) SLogHolder.logger.d("Square_PostVideo", "player release")
    }

    override fun showChangePosition(newPosition: Long, duration: Int) {
    }

    override fun hideChangePosition() {
    }

    override fun showChangeVolume(newVolume: Int) {
    }

    override fun hideChangeVolume() {
    }

    override fun showChangeBrightness(newBrightness: Int) {
    }

    override fun hideChangeBrightness() {
    }

    override fun updateProgress() {
    }

}
