/*
 * Renders a text range as a pill-shaped tag inside a TextView. getSize reserves the width the tag
 * needs, and draw paints the gradient background and then the text centred in it. Both measure
 * with the same copied paint, so the reserved width and the drawn width agree.
 */
package span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text as a tag: white text of [textSize] px on a rounded rectangle filled with
 * a horizontal gradient from [startColor] to [endColor], corner radius [radius] px and [padding]
 * px on each side.
 */
class GradientTextSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val radius: Int,
    private val padding: Int,
    private val textSize: Int
) : ReplacementSpan() {

    /**
     * Works on a copy, so changing the text size here never alters the paint the TextView passes
     * in.
     */
    private fun tagPaint(paint: Paint): Paint = Paint(paint).apply {
        textSize = this@GradientTextSpan.textSize.toFloat()
        isAntiAlias = true
    }

    /**
     * fm is left unchanged, so the line height still follows the surrounding text, not textSize.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (text == null || start >= end) return 0
        return (tagPaint(paint).measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null || start >= end) return
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end) + padding * 2
        val metrics = p.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val centerY = (top + bottom) / 2f
        // Width gets padding on each side, but height gets only half of padding above and half
        // below.
        val rect = RectF(x, centerY - textHeight / 2f - padding / 2f, x + width, centerY + textHeight / 2f + padding / 2f)
        val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), bg)
        p.color = Color.WHITE
        // Centres the glyphs vertically: with centerY 50, ascent -20 and descent 5, the baseline
        // is 50 + 7.5 = 57.5.
        val baseline = centerY - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(text, start, end, x + padding, baseline, p)
    }
}
