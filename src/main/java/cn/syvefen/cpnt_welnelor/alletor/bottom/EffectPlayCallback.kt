/*
 * Reacts to playback events of an item started from SoundEffectBlock's effect list. Only the end
 * event does anything: it cancels the block's pending timeout for the current position and sets
 * that item back to idle on the UI thread.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack

class EffectPlayCallback(
    private val block: SoundEffectBlock
) : IEffectPlayCallBack() {

    override fun onPlayEffect(effectId: Int, progress: Int) {
        super.onPlayEffect(effectId, progress)
    }

    override fun onPlayEnd(effectId: Int) {
        super.onPlayEnd(effectId)
        // Drops the 8-second fallback message, whose what is the item position, because the end
        // event has already arrived.
        block.mHandler?.removeMessages(block.currentPosition)
        block.runOnUIThread { clearCurrentEffectStatus(block) }
    }

    override fun onPlayError() {
        super.onPlayError()
    }

    override fun onPreloadComplete(errorCode: Int) {
        super.onPreloadComplete(errorCode)
    }

    override fun onPreloadEffect(effectId: Int, result: Int) {
        super.onPreloadEffect(effectId, result)
    }

    /**
     * 清除音效item播放状态
     */
    private fun clearCurrentEffectStatus(block: SoundEffectBlock) {
        block.updateEffectItemStatus(block.currentPosition, 0)
    }
}
