/*
 * Shows each TagInfo as a bold title above a four-column grid of its topics, built by a nested
 * InterestTagAdapter. The nested adapter gets the same selectBlock, so topic taps reach the
 * caller. Bold text and disabled nested scrolling are set once per holder in
 * onItemViewHolderCreated, while convert builds a new layout manager and adapter on every bind.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.TagInfo
import cn.syvefen.cpnt_welnelor.bean.TopicInfoModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInterestGroupTagAdapter(
    private val selectBlock: ((TopicInfoModel) -> Unit)? = null
) :
    BaseQuickAdapter<TagInfo, BaseViewHolder>(R.layout.c_vp_interest_tag_item) {
    override fun convert(holder: BaseViewHolder, item: TagInfo) {
        holder.itemView.findViewById<TextView>(R.id.tvGroup).text = item.tagName
        // A fresh layout manager and adapter are set on each bind, because a recycled holder may
        // still hold another tag's topics.
        holder.itemView.findViewById<RecyclerView>(R.id.rvChannel).layoutManager =
            GridLayoutManager(context, 4)
        holder.itemView.findViewById<RecyclerView>(R.id.rvChannel).adapter =
            InterestTagAdapter(
                item.topicList,
                selectBlock = selectBlock
            )
    }
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.tvGroup).apply {
                paint.isFakeBoldText = true
            }
            // With nested scrolling off, the inner grid does not take scroll gestures away from
            // the outer list.
            findViewById<RecyclerView>(R.id.rvChannel).isNestedScrollingEnabled = false
        }
    }
}
