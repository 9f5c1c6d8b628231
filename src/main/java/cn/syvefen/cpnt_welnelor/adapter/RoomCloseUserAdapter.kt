/*
 * Binds room users to rows with an avatar, name, mic order and a follow button. The button's
 * selected state, label and text colour all follow item.followed. Views are fetched with
 * getViewOrNull, so a layout without the button or the avatar just skips those steps.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syvefen.android.lib.common.utils.select

class RoomCloseUserAdapter : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_room_close_user) {
    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val btnFollow = holder.getViewOrNull<TextView>(R.id.btnFollow)
        btnFollow?.isSelected = item.followed
        btnFollow?.text = item.followed.select("已关注", "关注")
        if (item.followed) {
            // Followed users get a colour resource; otherwise a fixed hex colour is parsed on each
            // bind.
            btnFollow?.setTextColor(ContextCompat.getColor(context, R.color.c_vp_room_followed_text_color))
        } else btnFollow?.setTextColor(Color.parseColor("#25D4D0"))
        holder.getViewOrNull<RingAvatarView>(R.id.ivAvatar)?.run {
            HeadHelper.loadAvatarWithFlag(this, item.getAvatarName(), item.getAvatarColor())
        }
        // micSort is shown as its plain text value through the string template.
        holder.setText(R.id.tvName, "${item.getSignature()}")
            .setText(R.id.tvMicSort,"${item.micSort}")
    }
}
