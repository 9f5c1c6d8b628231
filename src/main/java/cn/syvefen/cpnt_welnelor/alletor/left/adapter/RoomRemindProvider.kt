/*
 * Renders the room reminder toggle row. The "room_remind" extra chooses between the on state,
 * "已开启", and the off state, "开启提醒", and each state has its own text colour and background
 * drawable.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.android.lib.common.utils.select
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 房间提醒消息
 */
class RoomRemindProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {


    override val itemViewType: Int
        get() = 19

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_room_remind


    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvRemind = helper.getViewOrNull<TextView>(R.id.tvRemind)
        // Only the exact string "true" counts as on, so a missing key, "TRUE" or any other value
        // shows the off state.
        val res = commonMessage?.extMap?.get("room_remind") == "true"
        tvRemind?.text = res.select("已开启", "开启提醒")
        // Both branches set the colour and the background, so a recycled view never keeps the look
        // of the other state.
        if (res) {
            tvRemind?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            tvRemind?.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            tvRemind?.setTextColor(context.resources.getColor(R.color.white))
            tvRemind?.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }
    }
}
