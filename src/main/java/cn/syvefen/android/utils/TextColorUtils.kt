package cn.syvefen.android.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Coloured text for dialogs and labels.
 */
object TextColorUtils {

    /** The whole text in one colour. */
    @JvmStatic
    fun colorText(text: String, color: Int): CharSequence {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
