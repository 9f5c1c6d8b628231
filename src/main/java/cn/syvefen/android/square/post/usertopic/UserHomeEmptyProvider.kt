/*
 * Supplies a static empty-state row, inflated from c_usr_home_empty, for a BaseRecyclerAdapter
 * with Int items. Binding does nothing, so the row shows its layout unchanged whatever the item or
 * position.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.R
import recycler.BaseRecyclerAdapter

class UserHomeEmptyProvider : BaseRecyclerAdapter<Int, UserHomeEmptyProvider.HomeEmptyViewHolder?>() {
    override fun onBindViewHolder(context: Context?, item: Int?, holder: HomeEmptyViewHolder?, position: Int) {}
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HomeEmptyViewHolder {
        val view = layoutInflater.inflate(R.layout.c_usr_home_empty, parent, false)
        return HomeEmptyViewHolder(view)
    }

    /**
     * This is a plain holder with no view lookups, since nothing is bound.
     */
    class HomeEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
