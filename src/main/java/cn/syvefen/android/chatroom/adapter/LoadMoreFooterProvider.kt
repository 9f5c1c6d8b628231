/*
 * Builds and binds the paging footer row. onCreateViewHolder makes a plain centred TextView in
 * code. onBindViewHolder shows the model's status and hands the model a redraw callback, so later
 * showLoading, showNoMore or showError calls redraw the row without a rebind.
 */
package cn.syvefen.android.chatroom.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter

/**
 * The row of a NewLoadMoreFooterModel: one centred line saying "加载中…", "没有更多了" or "加载失败，点击重试";
 * a tap passes the footer's status to its click listener.
 */
class LoadMoreFooterProvider : BaseRecyclerAdapter<NewLoadMoreFooterModel, LoadMoreFooterProvider.FooterHolder>() {

    class FooterHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FooterHolder {
        val textView = TextView(parent.context)
        val density = parent.resources.displayMetrics.density
        /**
         * The height is 48 dp in pixels; for example, density 3.0 gives 144 px.
         */
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        textView.gravity = Gravity.CENTER
        textView.textSize = 13f
        return FooterHolder(textView)
    }

    override fun onBindViewHolder(context: Context, item: NewLoadMoreFooterModel, holder: FooterHolder, position: Int) {
        show(holder.textView, item.status)
        // The model holds a single callback, so binding the same model again replaces it and only
        // the last bound row follows its status.
        item.onStatusChanged = { show(holder.textView, it) }
        // The status is read when the tap happens, not at bind time.
        holder.textView.setOnClickListener { item.onFooterClickListener?.invoke(item.status) }
    }

    private fun show(view: TextView, status: Int) {
        view.text = when (status) {
            NewLoadMoreFooterModel.STATUS_NO_MORE -> "没有更多了"
            NewLoadMoreFooterModel.STATUS_ERROR -> "加载失败，点击重试"
            else -> "加载中…"
        }
    }
}
