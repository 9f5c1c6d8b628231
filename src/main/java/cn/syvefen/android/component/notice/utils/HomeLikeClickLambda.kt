/*
 * Click callback that greys out the like action button's background and text colour, then records
 * the notice as clicked. A null button only skips the restyling.
 */
package cn.syvefen.android.component.notice.utils

import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.component.chat.R

/**
 * 点击后将按钮置灰，并记录该通知已被点击
 */
class HomeLikeClickLambda(
    private val actionButton: TextView?,
    private val notice: Notice?
) : () -> Unit {

    override fun invoke() {
        actionButton?.setBackgroundResource(R.drawable.chat_shape_rect_s4_border_bg_grey)
        actionButton?.setTextColor(AppHolder.getContext().resources.getColor(R.color.color_s_06))
        // This runs even when the button is null, and markLikeClicked ignores a null notice.
        LikeNoticeUtils.markLikeClicked(notice)
    }
}
