package cn.syvefen.lib.widget.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * A layout to wrap a scrollable component inside a ViewPager2. The scrollable element needs to be
 * the immediate and only child of this host layout.
 */
class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) means the content moves toward its start,
        // so the sign is flipped. For example, delta 1f checks direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL, taken from
            // the parent pager.
            0 -> child()?.canScrollHorizontally(direction) ?: false
            1 -> child()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return

        // Get parent orientation
        val orientation = parentViewPager.orientation

        // Nothing to do if the child cannot scroll in either direction
        val canChildScroll = canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)
        // With no scroll possible either way, no disallow request is made, so the pager keeps
        // every gesture.
        if (!canChildScroll) return

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // Disallow parents to intercept touch event
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Get the scaled magnitude of x and y
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // Inside the slop nothing changes, so the disallow set on ACTION_DOWN stays in
                // force.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first child is queried; any further children are ignored.
     */
    private fun child(): View? = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Walks up through non-pager ancestors. Null with no ViewPager2 above, and then touch
        // handling is skipped.
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        // Never intercepts itself; it only toggles the parents' disallow flag before the default
        // decision.
        return super.onInterceptTouchEvent(ev)
    }
}
