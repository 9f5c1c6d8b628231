/*
 * Shows tool entries as grid cells with a title and an icon loaded through Glide.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.dialog.KToolPlayDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import utils.ContextUtils

class KToolPlayAdapter : BaseQuickAdapter<KToolPlayDialog.ToolItem, BaseViewHolder>(R.layout.c_vp_item_activity_4col) {
    override fun convert(holder: BaseViewHolder, item: KToolPlayDialog.ToolItem) {
        holder.setText(R.id.tvName, item.title)

        // When offline, the title is still set but no icon request is made, so the ImageView keeps
        // what it showed before.
        if (!ContextUtils.isNetworkAvailable(holder.itemView.context)) {
            return
        }

        Glide.with(holder.itemView).load(item.iconRes).into(holder.getView<ImageView>(R.id.ivIcon))
    }
}
