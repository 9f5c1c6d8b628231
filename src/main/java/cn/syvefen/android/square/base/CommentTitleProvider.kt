/*
 * Holds a nested RecyclerView view holder type and a lazily created list of those holders.
 */
package cn.syvefen.android.square.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommentTitleProvider{
    class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    val holders by lazy{ arrayListOf<ViewHolder>() }
}
