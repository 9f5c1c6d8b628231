package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.chat.R

/**
 * State 0: the first page came back without bubbles. Shows the default picture of the pond.
 */
class DefaultBubbleVH(context: Context) : BubbleVH<BubbleListBean>(context) {
    private var userContainerLl: LinearLayout? = null

    override fun createView(parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.c_ct_layout_bubble_vh_default, parent, false)
        userContainerLl = itemView.findViewById(R.id.userContainerLl)
        return itemView
    }
}
