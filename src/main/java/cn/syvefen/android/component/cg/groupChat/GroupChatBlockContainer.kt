/*
 * Defines the block set for the group chat content area: a ProviderContainer built over the given
 * root view with its own new DataBus.
 */
package cn.syvefen.android.component.cg.groupChat

import android.content.Context
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.component.cg.block.ProviderContainer
import cn.syvefen.android.component.cg.groupChat.block.GroupBizAreaBlock
import cn.syvefen.android.component.cg.groupChat.block.GroupPreWorkBlock

/**
 * 群聊内容 block容器
 *
 */
class GroupChatBlockContainer(context: Context, rootView: ViewGroup) :
    ProviderContainer(context, rootView, DataBus()) {

    /**
     * The container supplies these two block classes, GroupPreWorkBlock first and
     * GroupBizAreaBlock second.
     */
    override fun getBlockClasses(): List<Class<out Block>> = listOf(
        GroupPreWorkBlock::class.java,
        GroupBizAreaBlock::class.java,
        )
}
