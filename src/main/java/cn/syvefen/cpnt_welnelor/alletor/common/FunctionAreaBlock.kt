/*
 * Builds the chat room frame that hosts the room's block groups. initView inflates the frame
 * layout into the given root and pads its top container by the status bar height. getGroupView
 * then returns that stored view to the group machinery. children lists the block classes this
 * group holds: the background, the four edge groups and animation group, the shared room blocks,
 * the PVP group and a live house block.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.GroupBlock
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.anim.AnimationGroupBlock
import cn.syvefen.cpnt_welnelor.alletor.bottom.BottomGroupBlock
import cn.syvefen.cpnt_welnelor.alletor.left.LeftGroupBlock
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpGroupBlock
import cn.syvefen.cpnt_welnelor.alletor.right.RightGroupBlock
import cn.syvefen.cpnt_welnelor.alletor.top.TopGroupBlock
import app.util2.DisplayUtils

/**
 * 功能区域block(包含头和尾)
 */
class FunctionAreaBlock(
    private val ownContainer: Container
) : GroupBlock(ownContainer) {

    /**
     * Set only in initView; calling getGroupView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatRoomFrameRootView: ViewGroup

    override fun initView(root: ViewGroup) {
        inflateFrameContainer(root)
    }

    private fun inflateFrameContainer(root: ViewGroup) {
        // With a non-null root, View.inflate attaches the layout and returns root itself, so this
        // field holds the passed root, not the layout's top view.
        chatRoomFrameRootView = View.inflate(
            context,
            R.layout.c_vp_layout_soul_house_frame_container,
            root
        ) as ViewGroup
        chatRoomFrameRootView.findViewById<ConstraintLayout>(R.id.topContainer)?.apply {
            // Top padding equal to the status bar height keeps the top container's content below
            // the status bar.
            setPadding(0, DisplayUtils.loadStatusBarHeight(), 0, 0)
        }
    }

    override fun getGroupView(): ViewGroup? {
        return chatRoomFrameRootView
    }

    /**
     * Builds a new mutable list on every call, listing the block classes in a fixed order.
     */
    override fun children(): MutableList<Class<out Block>> {
        return mutableListOf(
            //------房间内通用block------
            BackgroundBlock::class.java,//背景
            TopGroupBlock::class.java,
            LeftGroupBlock::class.java,
            RightGroupBlock::class.java,
            BottomGroupBlock::class.java,
            AnimationGroupBlock::class.java,
            BuffBlock::class.java,
            CommonBusinessBlock::class.java,
            UserInfoBlock::class.java,
            RoomInfoBlock::class.java,
            PlayAreaBlock::class.java,
            FuncAreaHBlock::class.java,

            //------PVP通用block------
            PvpGroupBlock::class.java,

            RingLiveHouseBlock::class.java,
        )
    }
}
