/*
 * Binds each announcement entry to a row, with content, time and nickname text, an avatar, and
 * badges chosen from the entry's flags. Only the first row gets a 16dp top margin. Optional views
 * are fetched with getViewOrNull, so a layout without one of them just skips it.
 */
package cn.syvefen.cpnt_welnelor.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AnnouncementListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class AnnouncementAdapter :
    BaseQuickAdapter<AnnouncementListModel.AnnouncementInfo, BaseViewHolder>(R.layout.c_vp_item_chat_room_announcement) {
    override fun convert(holder: BaseViewHolder, item: AnnouncementListModel.AnnouncementInfo) {
        val ivAvatar = holder.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        val tvMyAnnouncement = holder.getViewOrNull<TextView>(R.id.tvMyAnnouncement)
        val tvReminder = holder.getViewOrNull<TextView>(R.id.tvReminder)
        val tvFollowOwner = holder.getViewOrNull<TextView>(R.id.tvFollowOwner)
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (holder.layoutPosition == 0) DisplayUtils.dpToPx(16f).toInt() else 0

        holder.setText(R.id.tvContent, item.content.toString())
            .setText(R.id.tvTime, item.lastCreateTime.toString())
            .setText(R.id.tvNickname, item.name.toString())

        // An entry of your own shows only the self badge. For other entries a null flag counts as
        // false, so a badge appears only when its flag is explicitly true.
        if (item.selfNotice == true) {
            tvMyAnnouncement?.visibleOrGone(true)
            tvReminder?.visibleOrGone(false)
            tvFollowOwner?.visibleOrGone(false)
        } else {
            tvMyAnnouncement?.visibleOrGone(false)
            tvReminder?.visibleOrGone(item.partyNoticed == true)
            tvFollowOwner?.visibleOrGone(item.followed == true)
        }

        ivAvatar?.let {
            HeadHelper.loadAvatarWithFlag(it, item.icon, "")
        }
    }
}
