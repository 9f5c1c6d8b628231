/*
 * Draws the load-more footer as one centered grey TextView built in code, not inflated. All four
 * state-view getters return that same itemView, so the base class's per-state handling acts on one
 * view. convert then sets the final text for Loading, End and Fail, or hides the footer on
 * Complete.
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

internal class TextLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val tv = TextView(parent.context)
        tv.setTextColor(Color.parseColor("#888888"))
        tv.gravity = Gravity.CENTER
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The size is given in sp, so it scales with the user's font setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
        return tv
    }

    override fun convert(holder: BaseViewHolder, position: Int, status: LoadMoreStatus) {
        // super.convert runs first, so the visibility set below is the one that stays.
        super.convert(holder, position, status)
        when(status) {
            LoadMoreStatus.Loading -> {
                (holder.itemView as TextView).ensureVisible()
                (holder.itemView as TextView).text = "正在加载"
            }
            LoadMoreStatus.End -> {
                (holder.itemView as TextView).ensureVisible()
                (holder.itemView as TextView).text = "没有更多比赛了"
            }
            LoadMoreStatus.Fail -> {
                (holder.itemView as TextView).ensureVisible()
                (holder.itemView as TextView).text = "加载失败"
            }
            // Complete hides the footer completely instead of showing any text.
            LoadMoreStatus.Complete -> {
                (holder.itemView as TextView).ensureGone()
            }
            else -> {}
        }
    }

    /**
     * Every state returns the same view, since one TextView stands for all states.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.itemView
    }

}
