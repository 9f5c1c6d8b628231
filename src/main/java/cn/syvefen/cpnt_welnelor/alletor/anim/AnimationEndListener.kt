/*
 * Listener for a Lottie view's animator: when the animation ends it clears the view's animation
 * and hides the view, and it ignores repeat, cancel and start.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.animation.Animator
import cn.syvefen.lib.utils.ext.ensureGone
import com.airbnb.lottie.LottieAnimationView

class AnimationEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.clearAnimation()
        view.ensureGone()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
