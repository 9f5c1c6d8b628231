/*
 * Shows group members as 45dp avatar cells with a delete overlay, bg_delete. A full bind hides the
 * overlay and loads the name-based avatar followed by the commodityUrl image. A payload bind shows
 * the overlay only when a payload is present and the member's deleteStatus is 1, and otherwise
 * reruns the full bind. A null item is allowed, and its fields reach the loaders as nulls.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class SelectFriendListAdapter : BaseQuickAdapter<GroupUserModel?,BaseViewHolder>(R.layout.c_ct_item_friend_list_del_mode) {

    override fun convert(holder: BaseViewHolder, item: GroupUserModel?) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout, so toggling it does
        // not shift the avatar.
        holder.getView<View>(R.id.bg_delete).visibility = View.INVISIBLE
        holder.getView<RingAvatarView>(R.id.img_head).apply {
            // The flag and name avatar are applied first, and AvatarLoader then loads the image
            // URL into the same view.
            HeadHelper.loadAvatarWithFlag(this, item?.avatarName, item?.avatarColor)
            AvatarLoader.loadAvatar(
               item?.commodityUrl,  // 头像url
               this,
               DisplayUtils.dpToPx(45f).toInt()
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel?, payloads: List<Any>) {
        super.convert(holder,item,payloads)

        // For example, a payload rebind of a member with deleteStatus 1 shows the overlay. With
        // deleteStatus 0 or null, the full bind runs again and hides it.
        if (payloads.isNotEmpty() && item?.deleteStatus == 1) {
            holder.getView<View>(R.id.bg_delete).visibility = View.VISIBLE
        } else {
            convert(holder,item)
        }

    }
}
