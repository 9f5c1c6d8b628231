/*
 * Lists dislike reasons using the item_seeds_dislike layout, showing each reason's content with an
 * optional drawable on the right of the text.
 */
package cn.syvefen.android.square.share.adapter

import android.widget.TextView
import cn.syvefen.android.square.bean.ReasonEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.android.share.R

class SeedsDislikeAdapter(data: MutableList<ReasonEntry>?) : BaseQuickAdapter<ReasonEntry, BaseViewHolder>(R.layout.item_seeds_dislike, data) {
    override fun convert(holder: BaseViewHolder, item: ReasonEntry) {
        val tvReason = holder.getView<TextView>(R.id.tvReason)
        tvReason?.text = item.content

        // A drawableRight of 0 means no icon; the else branch clears any drawable left on a
        // recycled holder.
        if (item.drawableRight != 0) {
            tvReason?.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.drawableRight, 0)
        } else {
            tvReason?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
