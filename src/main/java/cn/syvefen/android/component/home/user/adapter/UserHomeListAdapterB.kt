/*
 * Extends the user home list adapter with two row kinds that share one PostComponentParams.
 * OnCreateViewHolder builds a recommended-user card holder for view type 2, and a user-post holder
 * from PostUserFactory for any other type. It calls onCreateViewHolder on each with the shared
 * params, then wraps the holder in the list's holder type. Attach and detach events on user-post
 * rows are passed to the inner holder, so it sees the same window lifecycle as its item view.
 */
package cn.syvefen.android.component.home.user.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.square.component.PostComponentParams
import cn.syvefen.android.component.square.main.squarepost.viewholder.NewRecommendUserCardViewHolder
import cn.syvefen.android.component.square.main.squarepost.viewholder.WrapperRecommendUserCardViewHolder
import cn.syvefen.android.component.square.post.PostUserFactory
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class UserHomeListAdapterB(
    activity: Activity?,
    loadMoreListener: RecyclerArrayAdapter.OnLoadMoreListener?,
    userId: String?,
    source: String?,
    private val dataAction: PostComponentParams
) : UserHomeListAdapter(
    activity, loadMoreListener, userId, source
) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // 内部ViewHolder接收相同的attach/detach回调
        if (holder is UserHomeViewHolder) {
            holder.viewHolder.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        // Only UserHomeViewHolder rows have events passed on; wrapped card rows get just the base
        // adapter's handling.
        if (holder is UserHomeViewHolder) {
            holder.viewHolder.onViewDetachedFromWindow()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return if (viewType == 2) {
            // Inflated against parent without attaching, so layout params come from the parent
            // while the RecyclerView adds the view itself.
            val binding = CSqItemRecommendUserCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewHolder = NewRecommendUserCardViewHolder(binding)
            viewHolder.onCreateViewHolder(dataAction)
            WrapperRecommendUserCardViewHolder(viewHolder)
        } else {
            val viewHolder: BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding> =
                PostUserFactory().createViewHolder(parent)
            viewHolder.onCreateViewHolder(dataAction)
            UserHomeViewHolder(viewHolder)
        }
    }
}
