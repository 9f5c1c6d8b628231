/*
 * Turns each animation frame into one fake drag step on the pager.
 */
package cn.syvefen.cpnt_welnelor.util

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

class PagerDragUpdateListener(private val pager: ViewPager2) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as? Int ?: 0
        // The value is a running total, so only the change since lastDragOffset is dragged,
        // negated: 300 then 450 drags by -150. A non-Int value counts as 0.
        pager.fakeDragBy((-(value - PagerFakeDragHelper.lastDragOffset)).toFloat())
        PagerFakeDragHelper.lastDragOffset = value
    }
}
