/*
 * Defines a group block that lists UserListBlock as its only child and does no view setup of its
 * own.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class RightGroupBlock (container: Container) : GroupBlock(container) {
    /**
     * Returns a new list on each call, so changes to one result never affect a later call.
     */
    override fun children(): MutableList<Class<out Block>> {
        val blocks  = mutableListOf<Class<out Block>>()
        blocks.add(UserListBlock::class.java)
        return blocks
    }

    override fun initView(root: ViewGroup) {
    }
}
