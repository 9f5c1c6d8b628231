/*
 * Builds a 64-segment circle outline around the origin that leaves a gap of gapWidthDegrees
 * centred at gapAngleDegrees. It then draws only the first fraction of that outline, length times
 * masterProgress, using a dash effect with rounded corners. Setters that change the geometry
 * rebuild the path and then the dash, and setters that change the fraction rebuild only the dash.
 * The paint's colour and width setters take effect on the next draw call.
 */
package donut

import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class DonutDrawer(
    val name: String,
    radius: Float,
    lineColor: Int,
    lineStrokeWidth: Float,
    masterProgress: Float,
    length: Float,
    gapWidthDegrees: Float,
    gapAngleDegrees: Float
) {
    private var radius: Float = 0.0f
    private var lineColor: Int = 0
    private var strokeWidth: Float = 0.0f
    private var masterProgress: Float = 0.0f

    /**
     * 一个 片的长度
     * */
    private var length: Float = 0.0f;
    private val paint: Paint
    private var path: Path
    private var gapWidthDegrees: Float = 0.0f
    private var gapAngleDegrees: Float = 0.0f

    companion object {
        /**
         * The number of straight segments that approximate the arc; it also sets the corner radius
         * as path length divided by this count.
         */
        private val lineSegmentNum = 64
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE // 描边
        paint.strokeCap = Paint.Cap.ROUND // 描边 线帽是圆头
        // At this point the fields still hold their 0 defaults; the setter calls below replace the
        // colour, width and geometry with the constructor arguments.
        paint.strokeWidth = strokeWidth // 线条粗细
        paint.color = this.lineColor
        path = buildPath()

        this.gapWidthDegrees = 10.0f
        this.gapAngleDegrees = 270.0f

        // Order matters: every setter that rebuilds the path also recomputes the dash, so the
        // final dash uses the last geometry set by setGapAngle.
        setRadius(radius)
        setLineColor(lineColor)
        setStrokeWidth(lineStrokeWidth)
        setMasterProgress(masterProgress)
        setLength(length)
        setGapWidth(gapWidthDegrees)
        setGapAngle(gapAngleDegrees)
    }

    private fun buildPath(): Path {
        val path = Path()
        val gapAngle: Double = degreesToRadians(gapAngleDegrees)
        // Half the gap in radians; the arc starts this far past gapAngle and ends the same
        // distance before it.
        val gap: Double = degreesToRadians(gapWidthDegrees / 2) + 0
        // Angular step equals (360 degrees minus gap width) divided by 64. For a 10 degree gap at
        // 270, the arc starts at 275 and takes 64 steps of 5.46875 degrees, ending at 265.
        val segAngle: Double = (2 * Math.PI - degreesToRadians(gapWidthDegrees / 2) - gap) / lineSegmentNum
        // Points lie on a circle centred at (0,0), so the canvas must already be translated to the
        // ring's centre.
        path.moveTo(radius * cos(gapAngle + gap).toFloat(), radius * sin(gapAngle + gap).toFloat())
        for (count in 1..lineSegmentNum) {
            path.lineTo(
                radius * cos(gapAngle + count * segAngle + gap).toFloat(),
                radius * sin(gapAngle + count * segAngle + gap).toFloat()
            )
        }

        return path
    }

    private fun degreesToRadians(degrees: Float): Double {
        return Math.toRadians(degrees.toDouble())
    }

    private fun rebuildPath() {
        path = buildPath()
    }

    private fun updateDashEffect() {
        val pathMeasure = PathMeasure(path, false)
        val pathLength: Float = pathMeasure.length
        // Visible length, rounded up. For example, a path of about 610 with length 0.5 and
        // progress 1 gives ceil(305) = 305 drawn, followed by a gap of the remainder.
        val lineLength: Float = ceil(pathLength.toDouble() * length * masterProgress).toFloat()
        val effect1 = CornerPathEffect(pathLength / lineSegmentNum)
        val effect2 = DashPathEffect(floatArrayOf(lineLength, pathLength - lineLength), 0f)
        // The inner dash effect is applied first and its result is then rounded by the corner
        // effect, so the drawn part starts at the arc's start point.
        paint.pathEffect = ComposePathEffect(effect1, effect2)
    }

    fun draw(canvas: Canvas) {
        // Draws with whatever path and dash were last computed; no geometry is recalculated here.
        canvas.drawPath(path, paint)
    }

    fun getLength(): Float {
        return this.length
    }

    fun setGapAngle(angle: Float) {
        gapAngleDegrees = angle
        rebuildPath()
        updateDashEffect()
    }

    fun setGapWidth(width: Float) {
        gapWidthDegrees = width
        rebuildPath()
        updateDashEffect()
    }

    fun setLength(length: Float) {
        this.length = length
        updateDashEffect()
    }

    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        paint.color = lineColor
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        paint.strokeWidth = strokeWidth
    }

    fun setMasterProgress(progress: Float) {
        masterProgress = progress
        updateDashEffect()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        rebuildPath()
        updateDashEffect()
    }
}
