package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle with a gradient border ([borderColors], left to right) [borderWidth] px
 * wide and corner [radius] px, filled with [fillColors] (a gradient, or nothing when null), inset
 * by [insetX]/[insetY] px. The fill-less form takes a gradient mode instead of fill colours.
 */
class GradientBorderDrawable(
    private val borderColors: IntArray,
    private val fillColors: IntArray?,
    private val borderWidth: Int,
    private val radius: Int,
    private val insetX: Int,
    private val insetY: Int,
    private val gradientMode: Int = DEFAULT_GRADIENT_MODE,
) : Drawable() {

    constructor(
        borderColors: IntArray,
        gradientMode: Int,
        borderWidth: Int,
        radius: Int,
        insetX: Int,
        insetY: Int
    ) : this(borderColors, null, borderWidth, radius, insetX, insetY, gradientMode)

    companion object {
        /** Border gradient runs left to right. */
        const val DEFAULT_GRADIENT_MODE = 0

        /** Border gradient runs top to bottom. */
        const val VERTICAL_GRADIENT_MODE = 1
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val half = borderWidth / 2f
        rect.set(
            bounds.left + insetX + half, bounds.top + insetY + half,
            bounds.right - insetX - half, bounds.bottom - insetY - half
        )
        val vertical = gradientMode == VERTICAL_GRADIENT_MODE
        borderPaint.shader = gradient(borderColors, vertical)
        fillPaint.shader = fillColors?.let { gradient(it, vertical) }
    }

    private fun gradient(colors: IntArray, vertical: Boolean): Shader? {
        if (colors.isEmpty()) return null
        val c = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        return if (vertical) {
            LinearGradient(0f, rect.top, 0f, rect.bottom, c, null, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(rect.left, 0f, rect.right, 0f, c, null, Shader.TileMode.CLAMP)
        }
    }

    override fun draw(canvas: Canvas) {
        val r = radius.toFloat()
        if (fillColors != null) {
            canvas.drawRoundRect(rect, r, r, fillPaint)
        }
        if (borderWidth > 0) {
            canvas.drawRoundRect(rect, r, r, borderPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
