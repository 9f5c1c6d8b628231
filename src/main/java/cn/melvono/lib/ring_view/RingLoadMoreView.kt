/*
 * Supplies the load-more footer views for a BRVAH adapter: the root is inflated from the library's
 * stock load-more layout, and each state getter looks up its child view in the holder. The loading
 * and load-complete getters also rewrite their label's text and color on every call, using fields
 * that hold a string and a color resource ID. The end and fail views are returned unchanged.
 */
package cn.melvono.lib.ring_view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView

/**
 * 规则：
 * 状态&根view&loading布局&loadCompleteTextView&加载后文案更新&颜色变更
 */
open class RingLoadMoreView : BaseLoadMoreView() {
    private var loadingText: String = "正在加载中..."
    /**
     * Holds a color resource ID, not a color value. The getters resolve it through
     * ContextCompat.getColor against the view's context each time the label is styled.
     */
    private var loadingTextColor: Int = android.R.color.black

    private var loadCompleteText: String = "点击加载更多"
    private var loadCompleteTextColor: Int = android.R.color.darker_gray

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        // 在这里实现更新操作
        val loadingView = holder.getView<View>(R.id.load_more_loading_view)
        val loadingTextView: TextView? =
            loadingView.findViewById(R.id.loading_text)
        loadingTextView?.text = loadingText
        loadingTextView?.setTextColor(ContextCompat.getColor(loadingView.context, loadingTextColor))
        return loadingView

    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        // 修改loadCompleteTextView的内容，不为空就修改
        val loadCompleteView =
            holder.getView<View>(R.id.load_more_load_complete_view)
        // Only the first child is treated as the label, and only when the complete view is a
        // ViewGroup whose first child is a TextView. Otherwise the text and color steps below are
        // skipped and the view is returned as it is.
        val loadCompleteTextView: TextView? = when (loadCompleteView) {
            is ViewGroup -> loadCompleteView.getChildAt(0) as? TextView
            else -> null
        }
        loadCompleteTextView?.text = loadCompleteText
        loadCompleteTextView?.setTextColor(
            ContextCompat.getColor(
                loadCompleteView.context,
                loadCompleteTextColor
            )
        )
        return loadCompleteView
    }


    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
