package cn.syvefen.lib.widget.zenravik.anim.base

import android.animation.ValueAnimator

/** Puts an easing curve on an animator. */
object MateGlider {
    @JvmStatic
    fun <T : ValueAnimator> glide(skill: MateSkill, duration: Float, animator: T): T {
        animator.setEvaluator(skill.getMethod(duration))
        return animator
    }
}
