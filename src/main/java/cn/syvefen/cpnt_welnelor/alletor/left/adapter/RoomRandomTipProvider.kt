/*
 * Renders a room tip whose tvUpdate button shows either an enabled state or a call-to-action,
 * chosen by the is_follow entry in the extMap.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomRandomTipProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {
    override val itemViewType: Int = 16
    override val layoutId: Int = R.layout.c_vp_item_msg_provider_room_random_tip

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvUpdate:TextView?=helper.getViewOrNull(R.id.tvUpdate)
        // Only the exact string "true" counts as followed. A missing key becomes an empty string
        // and, like any other value, selects the call-to-action.
        val isFollow=commonMessage?.extMap?.get("is_follow")?:""
        // Each branch sets text, background and colour together, so a recycled row never keeps
        // styling from the other state.
        if ("true"==isFollow){
            tvUpdate?.text="已开启"
            tvUpdate?.setBackgroundResource(R.drawable.c_vp_bg_color_white_corner_18_alpha_01)
            tvUpdate?.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_4D_EDEDED));
        }else{
            tvUpdate?.text="开启话题"
            tvUpdate?.setBackgroundResource(R.drawable.c_vp_shape_rect_blue_no_night_radius_18)
            tvUpdate?.setTextColor(Color.WHITE);
        }
    }

}
