package cn.syvefen.android.square.base

import androidx.recyclerview.widget.RecyclerView

class DivideProvider{
    /**
     * The protected constructor stops outside code from creating instances.
     */
    class ViewHolder protected constructor() : RecyclerView.ViewHolder(null)


}
