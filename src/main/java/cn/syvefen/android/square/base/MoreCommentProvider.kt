/*
 * Declares only a nested RecyclerView view holder with a protected constructor.
 */
package cn.syvefen.android.square.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MoreCommentProvider{
    class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

}
