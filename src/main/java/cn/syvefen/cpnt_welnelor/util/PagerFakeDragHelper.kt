/*
 * Scrolls a ViewPager2 to a target page with a timed, eased fake drag; PagerDragUpdateListener
 * reads and updates the shared lastDragOffset.
 */
package cn.syvefen.cpnt_welnelor.util

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

object PagerFakeDragHelper {

    var lastDragOffset = 0

    fun animatePageScroll(
        pager: ViewPager2, target: Int, duration: Long
    ) {
        // Reset so that the first frame's delta is measured from 0.
        lastDragOffset = 0
        val from: Int = pager.currentItem
        val page = target - from
        // Distance is width times page count: a width of 1080 from page 1 to 3 animates 0 to 2160,
        // and a lower target gives a negative range.
        val animator = ValueAnimator.ofInt(0, pager.width * page)
        animator.addUpdateListener(PagerDragUpdateListener(pager))
        animator.addListener(PagerDragListener(pager))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }
}
