/*
 * Supplies the footer for an adapter's load-more feature: getRootView inflates one footer layout,
 * and the four state getters look up their child views by id in that layout through the holder.
 * Each of the four ids must exist in c_ct_custom_load_more_view, or the holder lookup has nothing
 * to return.
 */
package cn.syvefen.android.chatroom.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.chatroom.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/**
 * @Description: 自定义加载更多
 */
class CustomLoadMoreView : BaseLoadMoreView() {
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // adding the view to the RecyclerView.
        return LayoutInflater.from(parent.context).inflate(R.layout.c_ct_custom_load_more_view,
            parent, false)
    }
}
