/*
 * Draws one dashed line through the view's centre, horizontal when orientation is 0 and vertical
 * otherwise. init reads dash length, gap, thickness, colour and orientation from styled attributes
 * once and bakes the first four into the Paint. onDraw reads only that paint and the orientation,
 * and setBgColor swaps the paint colour and redraws.
 */
package cn.syvefen.android.component.square.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.NonNull
import cn.syvefen.android.square.R

class DividerView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    companion object {
        private var defaultOrientation = 0
        private var verticalOrientation = 1
    }

    private val paint = Paint()

    private var orientation: Int = 0


    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DividerView,
            0,
            0
        )
            .apply {

                var gap = 0
                var dashLength = 0
                var dashThickness = 0
                var lineColor = 0

                try {
                    // Dimensions are read in pixels, so the fallbacks 5, 5 and 3 are raw pixel
                    // counts, not dp.
                    gap = getDimensionPixelSize(R.styleable.DividerView_dashGap, 5)
                    dashLength = getDimensionPixelSize(R.styleable.DividerView_dashLength, 5)
                    dashThickness = getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3)
                    lineColor =
                        getColor(R.styleable.DividerView_divider_line_color, Color.BLACK)
                    orientation = getInt(
                        R.styleable.DividerView_divider_orientation,
                        defaultOrientation
                    )
                } finally {
                    // The finally block recycles the TypedArray even if one of the reads throws.
                    recycle()
                }

                paint.apply {
                    isAntiAlias = true
                    color = lineColor
                    style = Paint.Style.STROKE
                    strokeWidth = dashThickness.toFloat()
                    // The intervals alternate drawn and skipped lengths starting at phase 0; with
                    // the defaults that is 5 px on, 5 px off.
                    pathEffect =
                        DashPathEffect(floatArrayOf(dashLength.toFloat(), gap.toFloat()), 0F)
                }
            }
    }


    override fun onDraw(canvas: Canvas) {
        if (orientation == defaultOrientation) {

            // A view 10 px tall gets its horizontal line at y = 5, spanning the full width.
            val widthCenter = height * 0.5f
            canvas.drawLine(0F, widthCenter, width.toFloat(), widthCenter, paint)

        } else {
            // A view 6 px wide gets its vertical line at x = 3, spanning the full height.
            val heightCenter = width * 0.5f
            canvas.drawLine(heightCenter, 0F, heightCenter, height.toFloat(), paint)
        }

    }

    /**
     * 设置虚线的颜色
     */
    fun setBgColor(@NonNull color: Int) {
        // Changes the line colour, not the background; invalidate makes onDraw repaint with the
        // new colour.
        paint.color = color
        this.invalidate()
    }
}
