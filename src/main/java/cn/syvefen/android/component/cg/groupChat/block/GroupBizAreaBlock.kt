/*
 * Builds the business area of the group chat screen. It inflates a frame container into the given
 * root and hands that view to the block framework as the parent for the child blocks listed in
 * children(). Those are the title, message list, menu, gift and dynamic blocks.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.android.component.chat.R
import app.util2.DisplayUtils

class GroupBizAreaBlock(container: Container) : GroupBlock(container) {
    /**
     * Set only in initView; calling getGroupView before that throws because the property is
     * lateinit.
     */
    private lateinit var frameRootView: ViewGroup

    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            GroupTitleBlock::class.java,
            GroupMsgListBlock::class.java,
            GroupChatMenuBlock::class.java,
            GroupChatGiftBlock::class.java,
            GroupDynamicBlock::class.java
        )

    }

    override fun getGroupView(): ViewGroup? {
        return frameRootView
    }

    override fun initView(root: ViewGroup) {
        // With a non-null root, inflate attaches the layout to root and returns root itself, so
        // this field holds the passed-in root.
        frameRootView =
            View.inflate(context, R.layout.c_ct_layout_frame_container_group, root) as ViewGroup
        // Top padding equal to the status bar height keeps bizArea content below the status bar;
        // if bizArea is absent, the safe call skips it.
        frameRootView.findViewById<ConstraintLayout?>(R.id.bizArea)?.setPadding(0, DisplayUtils.loadStatusBarHeight(), 0, 0)
    }
}
