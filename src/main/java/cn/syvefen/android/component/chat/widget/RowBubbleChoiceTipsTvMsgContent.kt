/*
 * Function object that looks up the tv_msg_content TextView through the held view holder's
 * obtainView each time it is invoked.
 */
package cn.syvefen.android.component.chat.widget

import android.widget.TextView
import cn.syvefen.android.component.chat.R

class RowBubbleChoiceTipsTvMsgContent(
    private val holder: RowBubbleChoiceTipsViewHolder,
) : () -> TextView {
    override fun invoke(): TextView = holder.obtainView(R.id.tv_msg_content)
}
