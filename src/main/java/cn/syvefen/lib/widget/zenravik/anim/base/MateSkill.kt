package cn.syvefen.lib.widget.zenravik.anim.base

import kotlin.math.sqrt

/** The easing curves that MateGlider can put on an animator. */
enum class MateSkill {
    /** Circular ease-in: slow start, fast end. */
    MateCirEaseIn {
        override fun getMethod(duration: Float): MateBaseEasingMethod = object : MateBaseEasingMethod(duration) {
            override fun calculate(t: Float, b: Float, c: Float, d: Float): Float {
                val f = t / d
                return -c * (sqrt(1 - f * f) - 1) + b
            }
        }
    },

    /** Circular ease-out: fast start, slow end. */
    MateCirEaseOut {
        override fun getMethod(duration: Float): MateBaseEasingMethod = object : MateBaseEasingMethod(duration) {
            override fun calculate(t: Float, b: Float, c: Float, d: Float): Float {
                val f = t / d - 1
                return c * sqrt(1 - f * f) + b
            }
        }
    };

    abstract fun getMethod(duration: Float): MateBaseEasingMethod
}
