/*
 * Draws an image span centred on the text's ascent-to-descent range instead of its baseline, by
 * translating the canvas before drawing the drawable.
 */
package cn.syvefen.android.square.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 垂直方向居中的ImageSpan
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt

        // 计算垂直居中的位置
        val transY: Int = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - b.bounds.bottom / 2

        // Example: y=100, ascent -30, descent 8 give a middle of (108+70)/2=89, and bounds.bottom
        // 40 draws from 69. Restoring the canvas afterwards undoes the translation.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
