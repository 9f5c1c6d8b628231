/*
 * Frame layout that decides whether its parent may intercept touches, without intercepting any
 * itself. Down records the start point and clears the drag flag. Moves test whether travel along
 * the configured direction passes the touch slop and exceeds the other axis; once dragging, the
 * parent is asked not to intercept. Up or cancel lifts that request.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 实现侧滑拦截等问题
 */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragging = false

    private val HORIZONTAL = 0
    private val VERTICAL = 1

    /**
     * 方向，[HORIZONTAL] 或 [VERTICAL]
     */
    private var direction = VERTICAL

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val xDiff = abs(ev.x - downX)
                    val yDiff = abs(ev.y - downY)
                    if (direction == HORIZONTAL) {
                        dragging = xDiff > touchSlop && xDiff > yDiff
                    } else if (direction == VERTICAL) {
                        dragging = yDiff > touchSlop && yDiff > xDiff
                    }
                }
                // Runs on every move, so until a drag is found the parent stays free to intercept.
                // With slop 8, moving 3 px across and 10 px down sets dragging in vertical mode.
                parent.requestDisallowInterceptTouchEvent(dragging)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
