/*
 * Defines a group block whose children() lists the PvpInitBlock, PvpInviteBlock and
 * PvpAssistanceBlock classes in that order for the GroupBlock base. Its initView adds no views of
 * its own.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class PvpGroupBlock(private val blockContainer: Container) : GroupBlock(blockContainer) {

    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(PvpInitBlock::class.java, PvpInviteBlock::class.java, PvpAssistanceBlock::class.java)
    }

    override fun initView(root: ViewGroup) {

    }
}
