/*
 * Function object that looks up the tv_bubble_tips TextView through the held view holder's
 * obtainView each time it is invoked.
 */
package cn.syvefen.android.component.chat.widget

import android.widget.TextView
import cn.syvefen.android.component.chat.R

class RowBubbleChoiceTipsTvBubbleTips(
    private val holder: RowBubbleChoiceTipsViewHolder,
) : () -> TextView {
    override fun invoke(): TextView = holder.obtainView(R.id.tv_bubble_tips)
}
