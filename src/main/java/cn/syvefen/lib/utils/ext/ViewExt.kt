/*
 * View helpers for visibility, an enlarged touch area and throttled clicks. Throttling keeps the
 * last accepted click time as a tag on the view itself, so every ThrottledClickListener on one
 * view shares that timestamp. The touch-area setup posts to the parent and installs a
 * TouchDelegate there.
 */
package cn.syvefen.lib.utils.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 通过设置TouchDelegate 扩展View的touch响应范围（单位dp）
 */
fun View.expandTouchArea(
    top: Int,
    bottom: Int,
    left: Int,
    right: Int,
) {
    // Converts dp to pixels, e.g. 10 dp at density 3.0 adds 30 px on that side.
    val density = context.resources.displayMetrics.density
    // Without a View parent there is nothing to attach a delegate to, so the call does nothing.
    val parentView = parent as? View ?: return

    // Posting defers the read of the hit rect to a later UI-thread pass, when layout may have
    // given the view its bounds.
    parentView.post {
        applyTouchDelegate(this, top, density, bottom, left, right, parentView)
    }
}

/**
 * 在父视图上设置TouchDelegate来扩展子视图的touch响应范围
 */
private fun applyTouchDelegate(view: View, top: Int, density: Float, bottom: Int, left: Int, right: Int, parentView: View) {
    val rect = Rect().also { view.getHitRect(it) }

    // 扩展指定方向的touch响应范围
    rect.top -= (top * density).toInt()
    rect.bottom += (bottom * density).toInt()
    rect.left -= (left * density).toInt()
    rect.right += (right * density).toInt()

    // A parent holds one TouchDelegate, so enlarging a second child of the same parent replaces
    // the first child's delegate.
    parentView.touchDelegate = TouchDelegate(rect, view)
}

/**
 * Stored as a tag keyed by the view's own id; a missing or non-Long tag reads as 0, so the first
 * click always passes the throttle check.
 */
var <T : View> T.lastClickTime: Long
    /**
     * 获取最后点击时间
     *
     * id ：类似唯一标志UUID,确保不同的控件(View拥有不同类型或不同id,拥有不同的最后点击时间戳)
     */
    get() = getTag(id) as? Long ?: 0L
    /**
     * 设置最后点击时间
     */
    set(value) = setTag(id, value)

/**
 * 设置View为可见
 */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * 设置View不可见，但是会占据空间
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置View隐藏，不会占据布局空间
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * 判断view 是否为可见状态
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 设置View可见
 */
fun View?.ensureVisible() {
    // A null view is ignored, and visibility is written only when it differs.
    if (this != null && visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * 设置View不可见，但保留控件占位
 */
fun View?.ensureInvisible() {
    if (this != null && visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

/**
 * 设置View隐藏，不保留控件占位
 */
fun View?.ensureGone() {
    if (this != null && visibility != View.GONE) {
        visibility = View.GONE
    }
}

/** [ensureVisible], [ensureGone] and [isVisible] called with the view as the argument. */
@JvmName("ensureVisibleOf")
fun ensureVisible(view: View?) = view.ensureVisible()

@JvmName("ensureGoneOf")
fun ensureGone(view: View?) = view.ensureGone()

@JvmName("isVisibleOf")
fun isVisible(view: View) = view.isVisible()

/**
 * 设置View可见或隐藏
 * @param isVisible true 显示，false 隐藏
 * 若隐藏使用的是Invisible方式
 */
fun View.setVisibleOrInvisible(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        setInvisible()
    }
}

/**
 * 设置View可见或隐藏
 * @param isVisible true 显示，false 隐藏
 * 若隐藏使用的是Gone方式
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        setGone()
    }
}

/**
 * 节流点击
 */
fun <T : View> T.setOnThrottledClickListener(
    time: Long = 500,
    block: (T) -> Unit,
) {
    // With the default 500 ms and a last accepted click at 1000, a click at 1400 is dropped and
    // one at 1501 runs the block.
    setOnClickListener(ThrottledClickListener(this, time, block))
}

/**
 * 快速单击缓冲
 */
fun <T : View> T.setOnSingleClickListener(
    block: (T) -> Unit,
) {
    // Same as setOnThrottledClickListener with its default 500 ms window.
    setOnClickListener(ThrottledClickListener(this, 500, block))
}
