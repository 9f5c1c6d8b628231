/*
 * Evaluates a quadratic Bezier between the animator's start and end points, pulled toward the
 * control point given to the constructor; each call returns a new PointF, which stays (0,0) if
 * either end is null.
 */
package animation.curve

import android.animation.TypeEvaluator
import android.graphics.PointF

class QuadraticBezierEvaluator(private val pointF: PointF) : TypeEvaluator<PointF?> {

    override
    fun evaluate(fraction: Float, startValue: PointF?, endValue: PointF?): PointF? {
        val result = PointF()
        if (startValue != null && endValue != null) {
            // At fraction 0.5 the weights are 0.25 for start, 0.5 for the control point and 0.25
            // for end.
            result.x = (1 - fraction) * (1 - fraction) * startValue.x +
                    2 * fraction * (1 - fraction) * pointF.x + fraction * fraction * endValue.x
        }
        if (startValue != null && endValue != null) {
            result.y = (1 - fraction) * (1 - fraction) * startValue.y +
                    2 * fraction * (1 - fraction) * pointF.y + fraction * fraction * endValue.y
        }
        return result
    }
}
