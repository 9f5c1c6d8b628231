/*
 * Lets a BaseSquareViewHolder work as an easyrecyclerview BaseViewHolder by sharing its itemView
 * and forwarding each bound post.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.bean.Post
import com.jude.easyrecyclerview.adapter.BaseViewHolder

class WrapperRecommendUserCardViewHolder(
    private var viewHolder: BaseSquareViewHolder<Post, CSqItemRecommendUserCardBinding>
) : BaseViewHolder<Post>(viewHolder.itemView) {

    override fun setData(post: Post?) {
        super.setData(post)
        // A null post only reaches super.setData. A non-null one is passed on with this holder's
        // data position.
        if (post != null) {
            viewHolder.onBindViewHolder(post, this.getDataPosition())
        }
    }

}
