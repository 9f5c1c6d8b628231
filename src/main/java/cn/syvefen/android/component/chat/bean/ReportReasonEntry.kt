package cn.syvefen.android.component.chat.bean

import androidx.annotation.DrawableRes

/**
 * One reason of the chat report sheet: the text shown, an optional drawable at its right (0 for
 * none) and what a tap on it does.
 */
class ReportReasonEntry(
    val content: String,
    @DrawableRes val drawableRight: Int = 0,
    val onclick: () -> Unit
)
