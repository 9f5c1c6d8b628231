/*
 * Groups the room's animation blocks under one view. children lists the block classes hosted in
 * the group, and initView inflates the animation frame layout. getGroupView hands the resulting
 * view back to the framework.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_welnelor.R

/**
 * 房间动画 Block 组
 */
class AnimationGroupBlock(container: Container) : GroupBlock(container) {

    private lateinit var rootView: ViewGroup

    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            //通用动画
            AnimCommonBlock::class.java,
            //全屏动画
            FullScreenAnimBlock::class.java,
            //连击动画
            GiftComboAnimBlock::class.java,
            //走马灯动画
            MarqueeNoticeBlock::class.java,
            //气泡动画
            DreamBubbleBlock::class.java,
            //飞屏礼物动画
            FlyGiftAnimBlock::class.java,
            //入场动画
            EnterAnimationBlock::class.java,
            //送礼标签
            GiftTagAnimationBlock::class.java,
        )
    }

    /**
     * rootView is lateinit, so calling this before initView throws.
     */
    override fun getGroupView(): ViewGroup? {
        return rootView
    }

    override fun initView(root: ViewGroup) {
        // Because attachToRoot is true, inflate returns root itself, so rootView is the passed
        // container with the frame added to it.
        this.rootView = LayoutInflater.from(context)
            .inflate(
                R.layout.c_vp_layout_chat_room_animtion_frame,
                root,
                true
            ) as ViewGroup
    }
}
