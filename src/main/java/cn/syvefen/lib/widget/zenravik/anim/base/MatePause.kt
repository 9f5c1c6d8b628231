/*
 * Easing method that holds still: calculate always returns the start value b.
 */
package cn.syvefen.lib.widget.zenravik.anim.base

 class MatePause(val duration: Float) : MateBaseEasingMethod(duration) {
    override fun calculate(t: Float, b: Float, c: Float, d: Float) = b
}
