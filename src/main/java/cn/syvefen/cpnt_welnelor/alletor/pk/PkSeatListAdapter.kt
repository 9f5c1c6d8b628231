/*
 * Binds one RoomUser row: the name, the avatar, a rank or role label, and a PK button. The button
 * is disabled and shows "PK中" for users whose ids are in pkUserIds. setPkUserIds does not refresh
 * the list, so callers set the ids before handing over new data.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PkSeatListAdapter : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_pk_seat_user) {

    private var pkUserIds:List<String>? = null
    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val viewLabel: TextView = holder.getView(R.id.tvLabel)
        val viewState: TextView = holder.getView(R.id.tvState)
        val viewAvatar: RingAvatarView = holder.getView(R.id.ivAvatar)

        // When pkUserIds is null, every user shows an enabled "PK" button.
        if (pkUserIds?.contains(item.userId) == true) {
            viewState.text = "PK中"
            viewState.isSelected = false
            viewState.isEnabled = false
        } else {
            viewState.text = "PK"
            viewState.isSelected = true
            viewState.isEnabled = true
        }

        item.let {
            val _viewLabel = viewLabel
            // The first matching branch wins, so a user who is both owner and manager gets the
            // owner badge.
            when(true) {
                item.isOwner -> {
                    _viewLabel.text = "群\n主"
                    _viewLabel.textSize = 10F
                    // -0x1 is an opaque white ARGB colour int.
                    _viewLabel.setTextColor(-0x1)
                    _viewLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
                }
                item.isManager -> {
                    _viewLabel.text = "管\n理"
                    _viewLabel.setTextColor(-0x1)
                    _viewLabel.textSize = 10F
                    _viewLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
                }
                else -> {
                    _viewLabel.textSize = 15F
                    _viewLabel.setTextColor(context.resources.getColor(R.color.color_s_03))
                    // Plain users show their 1-based row position, so the first row reads "1".
                    _viewLabel.text = (holder.layoutPosition + 1).toString()
                    // Every branch sets text, size, colour and background, so a recycled holder
                    // never keeps an old badge.
                    _viewLabel.background = null
                }
            }
        }

        holder.setText(R.id.tvName, item.nickName)
        HeadHelper.loadAvatarWithFlag(viewAvatar, item.avatarName, item.avatarColor)
    }

    fun setPkUserIds(pkUserIds:List<String>?){
        this.pkUserIds = pkUserIds
    }
}
