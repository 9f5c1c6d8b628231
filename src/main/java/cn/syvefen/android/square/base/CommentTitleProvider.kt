package cn.syvefen.android.square.base

import androidx.recyclerview.widget.RecyclerView

class CommentTitleProvider{
    class ViewHolder protected constructor() : RecyclerView.ViewHolder(null)

    /**
     * The list is created on first access, not at construction.
     */
    val holders by lazy{ arrayListOf<ViewHolder>() }
}
