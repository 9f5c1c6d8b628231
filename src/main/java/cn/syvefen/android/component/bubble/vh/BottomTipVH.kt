package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.chat.R

/**
 * The tip at the bottom of the bubble screen after a bubble is pricked: whose bubble it was and
 * what it said. Lives in the screen's bottom layout.
 */
class BottomTipVH(context: Context, private val bottomLayout: FrameLayout?) : BubbleVH<BubbleBean>(context) {
    private var tipTv: TextView? = null

    override fun createView(parent: ViewGroup): View {
        val itemView = inflater.inflate(R.layout.c_ct_layout_bubble_bottom_tip, parent, false)
        tipTv = itemView.findViewById(R.id.bubbleTipTv)
        return itemView
    }

    fun reset() {
        tipTv?.text = ""
    }

    fun bind(bean: BubbleBean) {
        data = bean
        attach(bottomLayout)
        val name = bean.signature ?: ""
        val tip = bean.stateTip ?: bean.moodTip ?: ""
        tipTv?.text = if (tip.isEmpty()) "你戳破了${name}的泡泡" else "你戳破了${name}的泡泡：$tip"
    }

    fun show() {
        itemView?.visibility = View.VISIBLE
    }

    fun hide() {
        itemView?.visibility = View.GONE
    }
}
