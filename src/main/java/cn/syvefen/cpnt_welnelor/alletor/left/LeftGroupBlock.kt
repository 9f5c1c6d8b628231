/*
 * Groups the message list, hot topic and hot challenge blocks as the children of the room's left
 * panel.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock

class LeftGroupBlock(container: Container) : GroupBlock(container) {

    private var rootView: View? = null

    /**
     * Returns a new list on each call, so callers may change it.
     */
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(MsgListBlock::class.java, HotTopicBlock::class.java, HotChallengeBlock::class.java)
    }

    override fun initView(root: ViewGroup) {
        // Only keeps the root and does not call super.initView.
        rootView = root
    }
}
