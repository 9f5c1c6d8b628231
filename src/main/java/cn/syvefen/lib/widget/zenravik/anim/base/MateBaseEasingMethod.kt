package cn.syvefen.lib.widget.zenravik.anim.base

import android.animation.TypeEvaluator

/**
 * Easing as an animator evaluator: the fraction is turned into a time t of [duration] and
 * [calculate] gives the value from start b, change c and duration d.
 */
abstract class MateBaseEasingMethod(private val duration: Float) : TypeEvaluator<Number> {

    abstract fun calculate(t: Float, b: Float, c: Float, d: Float): Float

    override fun evaluate(fraction: Float, startValue: Number, endValue: Number): Float {
        val b = startValue.toFloat()
        return calculate(duration * fraction, b, endValue.toFloat() - b, duration)
    }
}
