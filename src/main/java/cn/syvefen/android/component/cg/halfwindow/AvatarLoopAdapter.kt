/*
 * Gives a RecyclerView an endless strip of avatars. It reports Integer.MAX_VALUE items and maps
 * each adapter position back onto the stored list by modulo, so the same avatars repeat as the
 * list scrolls. setData replaces the list and refreshes every row.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper

class AvatarLoopAdapter : RecyclerView.Adapter<AvatarLoopAdapter.AvatarLoopHolder>() {
    private var avatarObjects: List<GroupClassifyDetailBean.AvatarObj>? = null

    fun setData(avatarObjs: List<GroupClassifyDetailBean.AvatarObj>) {
        this.avatarObjects = avatarObjs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Reporting the largest Int lets scrolling go on without reaching an end; onBindViewHolder
        // reaches the real data through the modulo.
        return Integer.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarLoopHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.c_ct_group_avatar, null)
        return AvatarLoopHolder(inflate)
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        this.avatarObjects?.apply {
            // A recycled view may arrive with its alpha lowered, so it is reset to fully opaque
            // before binding.
            holder.itemView.setAlpha(1f)
            if (this.isEmpty()) return@apply
            // For example, with 3 avatars, position 7 maps to index 1; an empty list has already
            // returned above, so this never divides by zero.
            val position = position % this.size
            val avatarObj = (avatarObjects?.get(position))
            HeadHelper.loadAvatarWithFlag(holder.avatarView, avatarObj?.avatarName, avatarObj?.avatarColor)
        }

    }

    class AvatarLoopHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatarView: RingAvatarView = itemView.findViewById(R.id.avatarView)
    }

}
