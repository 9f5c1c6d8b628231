/*
 * Wraps a nested ViewPager2 so that it can be dragged inside an outer ViewPager2. Every touch
 * event that passes through dispatchTouchEvent or onInterceptTouchEvent goes to
 * updateParentTouchLock. That method finds the nearest ancestor pager and checks whether the child
 * pager can scroll in either direction along the ancestor's orientation. If it can, ACTION_DOWN
 * turns the ancestor's user input off, and ACTION_UP or ACTION_CANCEL turns it back on.
 */
package cn.syvefen.android.client.component.middle.platform.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * Disables user input of the parent ViewPager2 while a nested ViewPager2 that can
 * scroll in the parent's orientation is being touched.
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Expects the layout host > ViewGroup > ViewPager2, each at index 0; any other shape yields
     * null, which makes canScrollInDirection return false.
     */
    val childViewPager: ViewPager2?
        get() {
            // 获取第一个子视图（ViewGroup）
            val linearLayout = getChildAt(0) as? ViewGroup
            // 获取该 ViewGroup 中的第一个子视图（ViewPager2）
            return linearLayout?.getChildAt(0) as? ViewPager2
        }



    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // Negated sign: a delta of -1f probes direction 1 and a delta of 1f probes direction -1;
        // orientation 0 checks horizontal scrolling, 1 vertical, and any other value throws.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getChild(): ViewPager2? {
        return if (childCount > 0) childViewPager else null
    }

    private fun updateParentTouchLock(e: MotionEvent) {
        val parentViewPager = getParentViewPager()
        if (parentViewPager == null) {
            return
        }
        val orientation = parentViewPager.orientation
        // Both directions are probed, so the lock is skipped only when the child can scroll
        // neither way, for example a pager with a single page.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // The parent pager stays locked until ACTION_UP or ACTION_CANCEL turns input back on.
                getParentViewPager()?.isUserInputEnabled = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                getParentViewPager()?.isUserInputEnabled = true
            }
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        // Climbs parents until the first ViewPager2; a parent that is not a View ends the walk
        // with null.
        var v: View? = getParent() as? View
        while (v != null && v !is ViewPager2) {
            v = v.getParent() as? View
        }
        return if (v is ViewPager2) v else null
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before the normal dispatch, so the lock is set even if a child consumes the event;
        // a null event throws here.
        updateParentTouchLock(ev!!)

        return  super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Intercepted events reach updateParentTouchLock a second time, which sets the same input
        // state again.
        updateParentTouchLock(e)
        return super.onInterceptTouchEvent(e)
    }
}
