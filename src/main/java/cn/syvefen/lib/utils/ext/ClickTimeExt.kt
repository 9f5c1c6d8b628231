package cn.syvefen.lib.utils.ext

import android.view.View

/**
 * Function forms of [lastClickTime] for the callers that read and write it as calls: the time of
 * the view's last accepted click, kept in the view's tag under its id, 0 before any click.
 */
fun <T : View> T.getLastClickTime(): Long = lastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

/** Sets the view visible. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view, keeping its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Hides the view without keeping its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Sets each of the views visible; nulls are skipped. */
fun visible(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

/** Hides each of the views without keeping their space; nulls are skipped. */
fun gone(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}

/** Click listener that drops clicks within [time] ms of the last accepted one. */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener(ThrottledClickListener(this, time, block))
}

/** Click listener that drops clicks within [time] ms of the last accepted one. */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setOnClickListener(ThrottledClickListener(this, time, block))
}

/** Plain click listener handing the view to [block]. */
fun <T : View> T.onClick(block: (T) -> Unit) {
    setOnClickListener { block(this) }
}

/** Links the interceptors in order and starts the first; see [runInterceptors]. */
fun runInterceptorChain(vararg interceptors: Interceptor2, callback: ((ApiResult) -> Unit)?) {
    runInterceptors(arrayOf(*interceptors), callback)
}
