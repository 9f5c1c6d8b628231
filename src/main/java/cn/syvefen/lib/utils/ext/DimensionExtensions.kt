package cn.syvefen.lib.utils.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Uses system display metrics, and toInt truncates: 1.5 dp at density 2.625 gives 3.9375, then 3.
 */
val Float.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()

val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/** dp to px with the system display metrics, truncated like [dp]. */
fun dpToPx(dp: Float): Int = dp.dp

fun dpToPx(dp: Int): Int = dp.dp
