/*
 * Maps an animation fraction to a point on one fixed cubic Bezier curve, from UNIT_START (0,1) to
 * UNIT_END (1,1) shaped by control1 and control2; the start and end values passed in are never
 * read.
 */
package animation.curve

import android.animation.TypeEvaluator
import android.graphics.PointF

class CubicBezierEvaluator : TypeEvaluator<PointF> {
    private var control1 = pointOf(0.25f, 0.1f)
    private var control2 = pointOf(0.25f, 1f)
    private var result = PointF(0f, 0f)

    /**
     * Example at fraction 0.5: x = 0.09375 + 0.09375 + 0.125 = 0.3125 and y = 0.125 + 0.0375 +
     * 0.375 + 0.125 = 0.6625.
     */
    override fun evaluate(fraction: Float, startValue: PointF?, endValue: PointF?): PointF? {
        val x = (UNIT_START.x * (1 - fraction) * (1 - fraction) * (1 - fraction)
                + 3 * control1.x * (1 - fraction) * (1 - fraction) * fraction
                + 3 * control2.x * (1 - fraction) * fraction * fraction
                + UNIT_END.x * fraction * fraction * fraction)

        val y = UNIT_START.y * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * control1.y * (1 - fraction) * (1 - fraction) * fraction + 3 * control2.y * (1 - fraction) * fraction * fraction + UNIT_END.y * fraction * fraction * fraction
        result.x = x
        result.y = y
        // The same result instance is overwritten and returned on every call, so a caller that
        // keeps it sees it change.
        return result
    }

    companion object {
        val UNIT_START = pointOf(0f, 1f)
        val UNIT_END = pointOf(1f, 1f)

        private fun pointOf(x: Float, y: Float) = PointF(x, y)
    }

}
