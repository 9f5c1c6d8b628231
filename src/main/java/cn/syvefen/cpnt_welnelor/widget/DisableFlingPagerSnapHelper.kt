/*
 * Snaps a RecyclerView one page at a time, and holds back flings when a forward drag is still
 * short. attachToRecyclerView registers a scroll listener that adds up dy since the last idle
 * state. From that total it sets scrollingForward and velocityScale, which findSnapView and
 * findTargetSnapPosition then read. findSnapView chooses the last or first child by direction and
 * a threshold, or else the child nearest the center. calculateDistanceToFinalSnap then lines that
 * child's center up with the container's center. setSlowMode lowers the forward threshold and
 * swaps in a simpler position lookup for forward flings.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import kotlin.math.abs

/**
 * 禁止惯性滑动
 */
class DisableFlingPagerSnapHelper : PagerSnapHelper() {

    /**
     * Cached between calls and rebuilt by getVerticalHelper when the layout manager changes.
     */
    private var verticalHelper: OrientationHelper? = null

    private var horizontalHelper: OrientationHelper? = null

    /** 是否是向下滚动 */
    private var scrollingForward = false
    private var slowMode = false

    /**
     * Multiplier applied to the vertical fling velocity; the listener sets it to 0 or 1 only.
     */
    private var velocityScale = 1

    /**
     * Fraction of the visible space that the last child's start must reach for a forward snap to
     * pick it; setSlowMode switches it between 0.85 and 0.75.
     */
    private var snapRatio = 0.85f

    /**
     * Kept so a later attach can remove this listener from the view it was added to.
     */
    private var attachedRecyclerView: RecyclerView? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Removes the listener from the previously attached view first; otherwise two listeners
        // would both write the shared direction and scale fields.
        scrollListener?.let { attachedRecyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        attachedRecyclerView = recyclerView
        // This running total of dy is captured by the listener, so each attach call replaces the
        // previous listener with one that has its own total.
        var currentTop = 0
        recyclerView?.run {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Idle ends the gesture, so the total and the scale start fresh for the next
                    // drag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        currentTop = 0
                        velocityScale = 1
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    currentTop += dy
                    scrollingForward = currentTop > 0
                    // The fling is damped only while the forward total stays under 130dp. For
                    // example, 100dp forward gives a scale of 0 and 140dp forward gives 1. A
                    // backward total is negative, so scrollingForward is false and the scale is 1.
                    velocityScale = if (scrollingForward && currentTop < dp(130)) 0 else 1
                }
            }.also { addOnScrollListener(it) }
        }
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // can't scroll stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Positive when the child sits past the center. For example, start 500 and measurement 400
     * give a child center of 700. Padding 0 and space 1000 give a container center of 500, so this
     * returns 200.
     */
    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childCenter = (
            helper.getDecoratedStart(targetView) +
                (helper.getDecoratedMeasurement(targetView) / 2)
            )
        val containerCenter = helper.startAfterPadding + (helper.totalSpace / 2)
        return childCenter - containerCenter
    }

    /**
     * Enables slow mode.
     */
    fun setSlowMode(slowMode: Boolean) {
        this.slowMode = slowMode
        // A lower ratio means the last child must come further into view before a forward snap
        // selects it.
        this.snapRatio = if (slowMode) 0.75f else 0.85f
    }

    /**
     * When both axes can scroll, the vertical check wins.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return when {
            layoutManager != null && layoutManager.canScrollVertically() -> {
                findSnapCandidate(layoutManager, getVerticalHelper(layoutManager))
            }
            layoutManager != null && layoutManager.canScrollHorizontally() -> {
                findSnapCandidate(layoutManager, getHorizontalHelper(layoutManager))
            }
            else -> null
        }
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int,
    ): Int {
        // In slow mode, a forward scroll skips the base class's velocity-based lookup entirely.
        if (slowMode && scrollingForward) {
            if (layoutManager !is LinearLayoutManager) return -1
            // This counts attached child views, not adapter items.
            val itemCount = layoutManager.childCount
            if (itemCount == 0) return -1
            val helper = getVerticalHelper(layoutManager)
            val currentVisibleArea = helper.startAfterPadding + helper.totalSpace * 1 / 2
            for (i in 0 until itemCount) {
                if (scrollingForward) {
                    val targetView = layoutManager.getChildAt(itemCount - 1)
                    val currentMayBeCompletelyInvisible = layoutManager.getChildAt(0)
                    if (targetView != null) {
                        // For example, with space 1000 the midpoint is 500. A last child starting
                        // at 450 is returned; if it starts at 600, the first child's position is
                        // returned instead.
                        if (helper.getDecoratedStart(targetView) < currentVisibleArea) {
                            return layoutManager.getPosition(targetView)
                        }
                        //if view not found try again
                        if (currentMayBeCompletelyInvisible != null) {
                            return layoutManager.getPosition(currentMayBeCompletelyInvisible)
                        }
                    }
                } else {
                    // find the first view
                    val targetView = layoutManager.getChildAt(0)
                    val currentMayBeCompletelyInvisible =
                        layoutManager.getChildAt(itemCount - 1)
                    if (targetView != null) {
                        if (helper.getDecoratedEnd(targetView) >= currentVisibleArea)
                            return layoutManager.getPosition(targetView)
                        // if view not found try again
                        if (currentMayBeCompletelyInvisible != null) {
                            return layoutManager.getPosition(currentMayBeCompletelyInvisible)
                        }
                    }
                }
            }
            // -1 is RecyclerView.NO_POSITION.
            return -1
        }
        // Only the vertical velocity is scaled; the horizontal velocity passes through unchanged.
        return super.findTargetSnapPosition(
            layoutManager,
            velocityX,
            velocityY * velocityScale,
        )
    }

    private fun findSnapCandidate(
        layoutManager: RecyclerView.LayoutManager?,
        helper: OrientationHelper,
    ): View? {
        // Other layout managers get no snap view.
        if (layoutManager is LinearLayoutManager) {
            val itemCount = layoutManager.childCount
            if (itemCount == 0) return null

            (0 until itemCount).forEach {
                if (scrollingForward) {
                    // For example, with space 1000 and ratio 0.85 the threshold is 850. A last
                    // child starting at 800 is picked. In slow mode the threshold is 750, so that
                    // child is still picked, but one starting at 800 would fall back to the center
                    // search if the ratio were lower.
                    val currentVisibleArea = helper.startAfterPadding + helper.totalSpace * snapRatio
                    val targetView = layoutManager.getChildAt(itemCount - 1)
                    if (targetView != null && helper.getDecoratedStart(targetView) <= currentVisibleArea) {
                        return targetView
                    }
                } else {
                    // Scrolling backward, the first child is kept if its end reaches the first
                    // quarter. With space 1000, an end at 300 keeps it and an end at 200 does not.
                    val currentVisibleArea = helper.startAfterPadding + helper.totalSpace * 1 / 4
                    val targetView = layoutManager.getChildAt(0)
                    if (targetView != null && helper.getDecoratedEnd(targetView) >= currentVisibleArea) {
                        return targetView
                    }
                }
            }
            // Used when the edge child fails its threshold.
            return findCenterView(layoutManager, helper)
        }
        return null
    }

    // Return the child view that is currently closest to the center of this parent.
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): View? {
        val childCount: Int = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center: Int = helper.startAfterPadding + (helper.totalSpace / 2)
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child: View = layoutManager.getChildAt(i)!!
            val childCenter: Int = helper.getDecoratedStart(child) + helper
                .getDecoratedMeasurement(child) / 2
            val absDistance: Int = abs(childCenter - center)

            /* if child center is closer than previous closest, set it as closest  */if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Compares by identity, so attaching a different layout manager rebuilds the helper
        // instead of measuring the old one.
        if (verticalHelper == null || verticalHelper!!.layoutManager !== layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        return verticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Same caching rule as the vertical helper.
        if (horizontalHelper == null || horizontalHelper!!.layoutManager !== layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return horizontalHelper!!
    }
}
