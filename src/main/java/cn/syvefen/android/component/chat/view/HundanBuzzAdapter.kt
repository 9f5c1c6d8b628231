/*
 * Binds each tag to a grid row layout that shows the tag's name and an icon loaded from its URL.
 */
package cn.syvefen.android.component.chat.view

import android.widget.ImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.HundanBuzzTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

class HundanBuzzAdapter : BaseQuickAdapter<HundanBuzzTag, BaseViewHolder>(R.layout.c_ct_layout_soul_mp_buzz_item) {
    override fun convert(holder: BaseViewHolder, item: HundanBuzzTag) {
        holder.setText(R.id.text, item.name)
        val icon: ImageView = holder.getView(R.id.icon)
        // The load is bound to the row's context, and each bind starts a new load into the
        // recycled ImageView.
        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .into(icon)
    }
}
