package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.chat.R

/**
 * State 2: every bubble in the pond has been pricked. The confirm button goes back to the
 * default state.
 */
class EmptyBubbleVH(context: Context) : BubbleVH<BubbleListBean>(context) {

    override fun createView(parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.c_ct_layout_bubble_vh_empty, parent, false)
        itemView.findViewById<TextView>(R.id.comfirmTv).setOnClickListener {
            (callback as? BubbleCallback)?.switchVH(0)
        }
        return itemView
    }
}
