/*
 * Combines the title, notice, common top and super-transmit blocks into one GroupBlock by
 * returning their classes from children(). It also keeps the root view it is given in initView.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class TopGroupBlock(container: Container) : GroupBlock(container) {
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            RoomTitleBlock::class.java,
            RoomNoticeBlock::class.java,
            TopCommonBlock::class.java,
            SuperTransmitBlock::class.java,
        )
    }

    private var rootView: ViewGroup? = null
    override fun initView(root: ViewGroup) {
        this.rootView = root
    }
}
