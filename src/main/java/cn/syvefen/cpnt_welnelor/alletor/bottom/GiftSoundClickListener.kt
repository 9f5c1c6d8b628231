/*
 * Handles taps on the gift sound icon. After the throttle check, it reads the sound data returned
 * by getX for giftSoundEffectBlock, starts the icon spinning and asks SoundEffectBlock to play the
 * sound. The spin keeps going until GiftEffectPlayCallback cancels it when playback ends.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.animation.ObjectAnimator
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class GiftSoundClickListener(
    private val target : View,
    private val interval : Long,
    private val block : SoundEffectBlock
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Throttle example: with interval 800, taps at 1000 ms and 1500 ms run only once, since
        // 500 is not over 800; a Checkable target always passes.
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {
            setLastClickTime(target, currentTime)
            // The target must be an ImageView, or this cast throws.
            val ivGiftSoundEffect = target as ImageView
            block.getX(RoomBlocks.giftSoundEffectBlock)?.also { it ->
                val url = it.soundUrl
                // Nothing happens without a URL or while any sound is playing, because
                // mEffectStatus 1 is shared with the effect list.
                if (!url.isNullOrEmpty() && block.mEffectStatus != 1) {
                    it.giftId?.let { id ->
                        if (id.isNotEmpty()) {
                            RoomChatEventUtilsV2.trackPresentMusicClick(block.blockContainer.roomId, id)
                        }
                    }
                    block.rotation = ObjectAnimator.ofFloat(ivGiftSoundEffect, "rotation", 0f, 360f)
                    block.rotation?.duration = 5000
                    // One turn per 5000 ms, repeated until cancelled.
                    block.rotation?.repeatCount = ObjectAnimator.INFINITE
                    block.rotation?.start()
                    block.playGiftSoundEffect(url)
                }
            }
        }
    }

}
