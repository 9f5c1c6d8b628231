package cn.syvefen.android.lib.common.utils

import android.widget.TextView

/** The view's text without leading and trailing whitespace. */
fun TextView.getTrimText(): String = text?.toString()?.trim() ?: ""
