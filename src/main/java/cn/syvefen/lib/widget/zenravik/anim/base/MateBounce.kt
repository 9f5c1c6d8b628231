/*
 * Easing curve that rises from b and returns to b, and stays at b once t passes d. SIN and
 * QUADRATIC draw two equal bumps, each filling one half of d. Any other type draws one triangle
 * that peaks at the midpoint.
 */
package cn.syvefen.lib.widget.zenravik.anim.base

import kotlin.math.pow
import kotlin.math.sin

 class MateBounce(val duration: Float,private val functionType: Int = SIN) : MateBaseEasingMethod(duration) {
    companion object{
        @JvmStatic val SIN = 1
        @JvmStatic val QUADRATIC = 2
        @JvmStatic val LINEAR = 3
    }

    override fun calculate(t: Float, b: Float, c: Float, d: Float): Float {
        // Example with b=0 and c=10: t=25 and d=100 give f=0.25, so SIN returns 10, QUADRATIC
        // returns 20 and linear returns 5; at f=0.5, linear peaks at 10.
        val f = t/d
        return when{
            f<=0.5f->{
                when(functionType){
                    SIN -> {
                        (b + c * sin(Math.PI * f / 0.5)).toFloat()
                    }
                    // 4f-1 runs from -1 to 1 over this half, so the value peaks at b+2c when
                    // f=0.25 and returns to b.
                    QUADRATIC -> {
                        (b + 2 * c * (1 - (2.0 * f /0.5 -1).pow(2))).toFloat()
                    }
                    else -> {
                        (b + c * f/0.5).toFloat()
                    }
                }
            }
            f<=1f->{
                when(functionType){
                    SIN -> {
                        (b + c * sin(Math.PI * (f-0.5) / 0.5)).toFloat()
                    }
                    QUADRATIC -> {
                        (b + 2 * c * (1 - (2.0 * (f - 0.5) / 0.5 -1).pow(2))).toFloat()
                    }
                    else -> {
                        (b + c * (1-f)/0.5).toFloat()
                    }
                }
            }
            else->b
        }
    }
}
