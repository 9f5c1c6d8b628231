/*
 * Plays a 600 ms entry animation on a view, then runs an optional callback. A fade-in and a rise
 * from 20dp below to 6dp above run together for 300 ms. After a 300 ms delay, a second
 * translationY animator settles the view from -6dp back to 0. All three share one AnimatorSet,
 * whose end listener invokes the callback. A null view does nothing, and the callback is then
 * never run.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

object ViewAnimationHelper {
    fun playEntryAnimation(view: View?, function: (() -> Unit)?) {
        if (view != null) {
            val animatorSet = AnimatorSet()
            val animAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animAlpha.duration = 300L

            // Dp values use the system display metrics and are truncated to whole pixels; at
            // density 3 this runs from 60 px to -18 px.
            val animTranslateScale = ObjectAnimator.ofFloat(
                view,
                "translationY", TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f, Resources.getSystem().displayMetrics
                ).toInt().toFloat(),
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f, Resources.getSystem().displayMetrics
                ).toInt().toFloat(),
            )
            animTranslateScale.duration = 300L

            val animJump = ObjectAnimator.ofFloat(
                view, "translationY", -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f, Resources.getSystem().displayMetrics,
                ).toInt().toFloat(), 0f
            )
            // The delay starts the settle step as the rise ends, so the two translationY animators
            // play one after the other.
            animJump.startDelay = 300L
            animJump.duration = 300L

            animatorSet.addListener(AnimationEndListener(function))
            animatorSet.playTogether(animAlpha, animTranslateScale, animJump)
            animatorSet.start()
        }
    }

    class AnimationEndListener(private val function: (() -> Unit)?) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Android also calls onAnimationEnd after a cancel, so the callback runs in that case
            // too.
            function?.invoke()
        }
    }
}
