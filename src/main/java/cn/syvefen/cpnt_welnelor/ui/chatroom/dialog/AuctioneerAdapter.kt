/*
 * Binds each room user into one row of a selection list for choosing who goes up for auction. The
 * user handed in at construction marks which row shows the already-chosen state and which rows
 * show the selectable state. The label column shows a role badge for the owner or a manager, and a
 * 1-based row number for everyone else.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.graphics.Color
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AuctioneerAdapter(private val curAuctioneer: RoomUser?) :
    BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_on_seat_user) {

    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        // The chosen user's row gets the first text with isSelected false; every other row gets
        // the second text with isSelected true.
        if (item.isSameUser(curAuctioneer)) {
            tvState.text = "已上拍"
            tvState.isSelected = false
        } else {
            tvState.text = "上拍"
            tvState.isSelected = true
        }

        // The owner check runs first, so a user flagged as both owner and manager gets the owner
        // badge; each branch sets size, colour and background because recycled rows keep the
        // previous row's styling.
        if (item.isOwner) {
            tvLabel.text = "群\n主"
            tvLabel.textSize = 10f
            tvLabel.setTextColor(Color.WHITE)
            tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
        } else if (item.isManager) {
            tvLabel.text = "管\n理"
            tvLabel.setTextColor(Color.WHITE)
            tvLabel.textSize = 10f
            tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            tvLabel.textSize = 15f
            tvLabel.setTextColor(context.resources.getColor(R.color.color_s_03))
            // The number comes from the holder's position, not from a count of ordinary users, so
            // position 2 shows "3" even when the rows above wear badges.
            tvLabel.text = (holder.layoutPosition + 1).toString()
            tvLabel.background = null
        }
        holder.setText(R.id.tvName, item.nickName)
        HeadHelper.loadAvatarWithFlag(ivAvatar, item.avatarName, item.avatarColor)
    }
}
