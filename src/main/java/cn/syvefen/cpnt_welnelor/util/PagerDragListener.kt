/*
 * Brackets a value animation with a ViewPager2 fake drag: the drag begins when the animation
 * starts and ends when it ends, while cancel and repeat do nothing.
 */
package cn.syvefen.cpnt_welnelor.util

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class PagerDragListener(private val pager: ViewPager2) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {
        pager.beginFakeDrag()
    }

    override fun onAnimationEnd(animator: Animator?) {
        pager.endFakeDrag()
    }

    override fun onAnimationCancel(animator: Animator?) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }
}
