/*
 * Declares a group block for the room's bottom area. children() lists six child block classes in a
 * fixed order, and initView only stores the root view it receives.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

internal class BottomGroupBlock(container: Container) : GroupBlock(container) {
    private var rootView: View? = null
    override fun initView(root: ViewGroup) {
        rootView = root
    }

    override fun children(): MutableList<Class<out Block>> = mutableListOf(ChatInputBlock::class.java, SoundEffectBlock::class.java, BottomCommonBlock::class.java, GiftBlock::class.java, SeatBlock::class.java, EggGiftBlock::class.java)
}
