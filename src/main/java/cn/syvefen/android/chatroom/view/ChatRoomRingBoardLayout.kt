/*
 * Shows up to three overlapping round avatars for a support board. Three hidden 28dp placeholders
 * are added at construction at left margins of 40, 20 and 0dp, so each overlaps its neighbour by
 * 8dp and later children draw on top. setHeadDatas then reveals one placeholder per entry and
 * loads the avatars into them.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.context.AppHolder
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import app.util2.DisplayUtils

/**
 * 应援看板头像
 */
class ChatRoomRingBoardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {

        addHeadPlaceholders(context)
    }

    /**
     * Inflated without attaching, so the RelativeLayout params can be adjusted before addView; the
     * view stays GONE until setHeadDatas shows it.
     */
    private fun createHeadView(size: Int, marginLeft: Int): RingAvatarView {
        val headView = LayoutInflater.from(AppHolder.getContext())
            .inflate(R.layout.item_chatroom_member_head, this, false) as RingAvatarView

        val params = headView.layoutParams as LayoutParams
        params.height = size
        params.width = size
        params.addRule(CENTER_VERTICAL) // 将子视图设置为垂直居中
        params.leftMargin = marginLeft
        headView.setLayoutParams(params)
        headView.visibility = GONE

        return headView
    }

    // 添加头像到布局中
    fun addHeadPlaceholders(context: Context) {
        val image00Size = DisplayUtils.dpToPx(28F).toInt()
        val horizontalMargin00 = DisplayUtils.dpToPx(40F).toInt()
        addView(createHeadView(image00Size, horizontalMargin00))

        val image1Size = DisplayUtils.dpToPx(28F).toInt()
        val horizontalMargin1 = DisplayUtils.dpToPx(20F).toInt()
        addView(createHeadView(image1Size, horizontalMargin1))

        val image2Size = DisplayUtils.dpToPx(28F).toInt()
        addView(createHeadView(image2Size, 0))
    }

     fun setHeadDatas(headDatas:List<RingGiftItemModel>? ){
        // A null list returns without changing anything; a list longer than three is cut to its
        // first three, one per placeholder.
        var datas:List<RingGiftItemModel> = headDatas ?: return
        datas = if(datas.size > 3){
            datas.subList(0,3)
        }else{
            datas
        }

        // The first datas.size children become visible, and child i receives entry size-1-i, so
        // the list is drawn in reverse: with two entries, child 0 at 40dp gets the second entry
        // and child 1 gets the first. A shorter list does not hide avatars shown by an earlier,
        // longer one.
        for (i in datas!!.indices) {
            if(getChildAt(datas.size-1-i) != null){
                getChildAt(datas.size-1-i).visibility = VISIBLE
                HeadHelper.loadAvatarAsyncSized(
                    getChildAt(i) as RingAvatarView,
                    datas[datas.size -1- i].avatarName,
                    datas[datas.size -1- i].background,
                    dp(22),
                    false
                )
            }
        }
    }
}
