/*
 * Ends a gift sound: when playback finishes, it stops the gift icon's spin and clears the shared
 * playing flag on the UI thread, so new gift or item sounds can start.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack

// 礼物音效
class GiftEffectPlayCallback(
    private val block: SoundEffectBlock
) : IEffectPlayCallBack() {

    override fun onPlayEnd(effectId: Int) {
        super.onPlayEnd(effectId)
        block.runOnUIThread { resetRotationAndStatus(block) }
    }

    /**
     * 礼物效果重置
     */
    private fun resetRotationAndStatus(block: SoundEffectBlock) {
        block.rotation?.cancel()
        block.mEffectStatus = 0
    }
}
