/*
 * Supplies a single-TextView footer for a load-more list adapter, where one view stands for every
 * load-more state. getRootView builds the grey, centred 12dp text view, and convert sets its
 * visibility and text for each LoadMoreStatus. The four state getters all return that same item
 * view, so any per-state toggling by the base class acts on this one view.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/**
 * 商店加载更多
 */
class ShopLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return TextView(parent.context).apply {
            setTextColor(Color.parseColor("#888888"))
            gravity = Gravity.CENTER
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The base call runs first, so the text and visibility set in the when block below are the
        // last ones applied to the shared item view.
        super.convert(holder, position, loadMoreStatus)
        when (loadMoreStatus) {
            // Complete hides the footer, so the other states must make it visible again when they
            // reuse the same view.
            LoadMoreStatus.Complete -> (holder.itemView as TextView).ensureGone()
            LoadMoreStatus.Loading -> (holder.itemView as TextView).run {
                ensureVisible()
                text = "正在加载"
            }
            LoadMoreStatus.Fail -> (holder.itemView as TextView).run {
                ensureVisible()
                text = "加载失败"
            }
            LoadMoreStatus.End -> (holder.itemView as TextView).run {
                ensureVisible()
                text = "没有更多商品了"
            }
            else -> {
            }
        }
    }

    /**
     * Every state view is the item view itself.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.itemView

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.itemView

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.itemView

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.itemView
}
