/*
 * Supplies a load-more footer inflated from c_vp_custom_load_more_view. Each getter returns a
 * separate child view by id, so the base BaseLoadMoreView can show one state's view and hide the
 * others.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

internal class ViewLoadMoreView : BaseLoadMoreView() {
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
        // attachToRoot is false, so the parent only supplies layout params and the adapter adds
        // the view itself.
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.c_vp_custom_load_more_view, parent, false)
    }
}
