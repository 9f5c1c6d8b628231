/*
 * Lists auction content entries with a single highlighted row and an optional style image. The
 * highlighted row is tracked by adapter position rather than on the items, and each bind compares
 * the row's position against it.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AuctionContentModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AuctionRelationAdapter :
    BaseQuickAdapter<AuctionContentModel, BaseViewHolder>(R.layout.c_vp_item_auction_content) {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: AuctionContentModel) {
        val talentDescTextView = holder.getView<TextView>(R.id.tvContent)
        val contentLayout = holder.getView<ConstraintLayout>(R.id.consItem)
        val ivPaiStyle: ImageView = holder.getView(R.id.ivPaiStyle)
        talentDescTextView.text = "${item.talentDesc}"
        contentLayout.isSelected = selectedPosition == holder.layoutPosition
        contentLayout.setBackgroundResource(
            if (contentLayout.isSelected) {
                R.drawable.c_vp_item_feature_tag_selected_dark
            } else {
                0
            }
        )
        if (!item.talentImage.isNullOrEmpty()) {
            Glide.with(ivPaiStyle)
                .load(item.talentImage)
                .into(ivPaiStyle)
        } else {
            // Cancels any load from a previous item and blanks the view, so a recycled row shows
            // no stale image.
            Glide.with(ivPaiStyle).clear(ivPaiStyle)
            ivPaiStyle.setImageDrawable(null)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, since both the old and the new highlighted rows must change.
        notifyDataSetChanged()
    }
}
