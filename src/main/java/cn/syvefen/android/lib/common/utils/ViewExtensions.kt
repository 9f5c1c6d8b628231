package cn.syvefen.android.lib.common.utils

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import app.context.AppHolder
import cn.syvefen.lib.utils.ext.lastClickTime as viewLastClickTime

/** Shows the view when [visible], else hides it and frees its space. */
fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** [visibleOrGone] called with the view as the argument. */
@JvmName("visibleOrGoneOf")
fun visibleOrGone(view: View?, visible: Boolean) = view.visibleOrGone(visible)

/** Shows the view when [visible], else hides it keeping its space. */
fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** This many dp in pixels (system display metrics, truncated). */
fun Int.dp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
).toInt()

val Int.dp: Int
    get() = dp()

@JvmName("dpOf")
fun dp(value: Int): Int = value.dp()

/** [whenTrue] if this is true, else [whenFalse]. */
fun <T> Boolean?.select(whenTrue: T, whenFalse: T): T = if (this == true) whenTrue else whenFalse

fun String?.isNotEmpty(): Boolean = !TextUtils.isEmpty(this)

/** Shows this text in a short toast; empty text shows nothing. */
fun String?.toast() {
    if (TextUtils.isEmpty(this)) return
    Toast.makeText(AppHolder.getContext(), this, Toast.LENGTH_SHORT).show()
}

@JvmName("showToast")
fun toast(message: String?) = message.toast()

/** When the view was last clicked (0 before any click); shared with the lib's click throttling. */
var <T : View> T.lastClickTime: Long
    get() = viewLastClickTime
    set(value) {
        viewLastClickTime = value
    }
