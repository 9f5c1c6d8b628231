/*
 * Binds match cards: title and subtitle text, a background image loaded through Glide, and a match
 * button whose text color comes from the card data.
 */
package cn.syvefen.android.component.group.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.component.chat.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupMatchAdapter : BaseQuickAdapter<GroupMatchCardInfo, BaseViewHolder>(
    R.layout.c_ct_item_group_match
){

    override fun convert(holder: BaseViewHolder, item: GroupMatchCardInfo) {
        val ivBg = holder.getView<ImageView>(R.id.ivBg)


        holder.setText(R.id.tvTitle, item.iconName)
        holder.setText(R.id.tvSubTitle, item.subtitle)
        Glide.with(AppHolder.getContext()).load(item.iconUrl).into(ivBg)

        val tvMatch = holder.getView<TextView>(R.id.tvMatch)
        // A null or malformed buttonColor makes parseColor throw, so the button falls back to the
        // fixed default color.
        try {
            tvMatch.setTextColor(Color.parseColor(item.buttonColor))
        } catch (e: Throwable) {
            tvMatch.setTextColor(Color.parseColor("#25d4d0"))
        }
    }
}
