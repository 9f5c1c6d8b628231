/*
 * Draws a horizontal PK bar whose split point shows how the left number compares with the right
 * one, and writes both numbers on top of it. onSizeChanged sets the bar rectangle and the stroke
 * width, then calls updateLayout. setData stores new values, calls updateLayout again and
 * invalidates. updateLayout computes the split point and rebuilds both gradients. onDraw first
 * fills a rounded path, then draws two thick gradient lines that SRC_IN clips to that path, and
 * last draws the numbers.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logError

/**
 * Constructor work has to finish before the first draw: it sets the SRC_IN blend mode, the text
 * paint and the software layer.
 */
class PkBar : View {
    /** 绘制左右两段渐变条的画笔，使用 SRC_IN 混合模式 */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Fills the rounded background with the default paint colour, and its alpha is what SRC_IN
     * keeps the gradient lines inside.
     */
    private var barPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 条形的半径 */
    private var barRadius = 0F

    /** 整个条形区域 */
    private var rect = RectF()

    /** 左边渐变色开始的位置 */
    private val startPoint = PointF()

    /** 中间位置 */
    private val splitPoint = PointF()

    /** 右边渐变色开始的位置 */
    private val rightStartPoint = PointF()

    /** 右边渐变色结束的位置 */
    private val endPoint = PointF()

    /**
     * Set by updateLayout. While it is null, linePaint draws with no shader.
     */
    private var leftGradient: LinearGradient? = null

    private var rightGradient: LinearGradient? = null

    /** 外面的路径 */
    private val path = Path()

    /** 左边的 PK 数字 */
    private var leftValue = 3L

    /** 右边的 PK 数字 */
    private var rightValue = 2L

    /**
     * Used by measureSize when a dimension is unspecified or wrap-sized. dpToPx adds 0.5, so toInt
     * rounds: 10dp at density 2 gives 20.5, which becomes 20.
     */
    private val minHeight = dpToPx(context, 10F).toInt()

    private val minWidth = dpToPx(context, 40F).toInt()

    /**
     * left 或者 right 的最小占比宽度
     */
    private val minSegment = dpToPx(context,26F)

    /**
     * Reads an optional font asset path from XML. If loading fails, the error is only logged and
     * numberPaint keeps its default typeface.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, efStyleAttr: Int = 0) : super(context, attrs, efStyleAttr){
        if (attrs != null) {
            val ta  = context.obtainStyledAttributes(attrs, R.styleable.PkBar)
            val typefacePath = ta.getString(R.styleable.PkBar_typeface)
            if (!typefacePath.isNullOrEmpty()) {
                try {
                    numberPaint.typeface = Typeface.createFromAsset(context.assets, typefacePath)
                } catch (e : Exception ) {
                    logError(this, "PK", "createFromAsset exception :$e")
                }
            }
            ta.recycle()
        }

        linePaint.style = Paint.Style.FILL
        // SRC_IN draws the gradient only where earlier pixels in this view have alpha, so the
        // square-ended lines take the rounded shape of the background path.
        linePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        numberPaint.textAlign = Paint.Align.LEFT
        numberPaint.color = Color.parseColor("#ffffff")
        numberPaint.textSize = spToPx(context,12F)
        // The software layer gives the view its own bitmap, so the SRC_IN blend is computed
        // against what this view drew.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    companion object {
        /**
         * 左边渐变的起止颜色
         */
        private const val START_COLOR = "#F65734"
        private const val END_COLOR1 = "#FFE27C"
        /**
         * 右边渐变的起止颜色
         */
        private const val START_COLOR2 = "#62C6FF"
        private const val END_COLOR2 = "#374BFF"
    }

    /**
     * 更新布局数据之后需要调用一次
     */
    private fun updateLayout() {
        // 左边起始位置
        startPoint.set(rect.left, rect.centerY())
        // 如果两个都为0，那么中间位置就是整个长度的一半以及左边起始位置
        when (leftValue == 0L && rightValue == 0L) {
            // With no votes on either side, the split sits exactly at the middle.
            true -> splitPoint.set(rect.left + rect.width() / 2, rect.centerY())
            false -> {
                // The split is proportional. With width 300, left 3 and right 2, leftSegment is
                // 180 and rightSegment is 120.
                var leftSegment = rect.width() * leftValue / (leftValue + rightValue)
                val rightSegment = rect.width() * rightValue / (leftValue + rightValue)
                // Each side is clamped to at least minSegment so its number still fits. With left
                // 1 and right 99 on width 300, leftSegment 3 becomes minSegment. When left is
                // larger, the right side is kept at minSegment instead. If both are below
                // minSegment, only the left check applies.
                if (leftSegment < minSegment) {
                    leftSegment = minSegment
                } else if (rightSegment < minSegment) {
                    leftSegment = rect.width() - minSegment
                }
                splitPoint.set(rect.left + leftSegment, rect.centerY())
            }
        }

        // The right part starts where the left part ends, so the two lines meet with no gap.
        rightStartPoint.set(splitPoint)
        // 右边末尾的位置
        endPoint.set(rect.right, rect.centerY())
        // 左边的背景渐变由起始颜色往右边
        leftGradient =
            LinearGradient(
                startPoint.x, startPoint.y, splitPoint.x, splitPoint.y,
                Color.parseColor(START_COLOR), Color.parseColor(END_COLOR1), Shader.TileMode.CLAMP
            )
        // 右边的背景渐变由起始颜色往右边
        rightGradient =
            LinearGradient(
                rightStartPoint.x, rightStartPoint.y, endPoint.x, endPoint.y,
                Color.parseColor(START_COLOR2), Color.parseColor(END_COLOR2), Shader.TileMode.CLAMP
            )
    }


    private fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds the value when a caller truncates it with toInt. drawNumbers uses the
        // value as a Float, so the extra half pixel stays in that case.
        return dp * density + 0.5F
    }

    private fun drawNumbers(canvas: Canvas?) {
        canvas ?: return
        val fontMetrics = numberPaint.fontMetrics
        // Puts the baseline so the text box is centred on the bar. With top -12 and bottom 3, the
        // baseline is centerY + 7.5 - 3 = centerY + 4.5.
        val y = rect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom

        numberPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(leftValue.toString(), rect.left + dpToPx(context, 10F), y, numberPaint)

        numberPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(rightValue.toString(), rect.right - dpToPx(context, 10F), y, numberPaint)
    }

    private fun drawBar(canvas: Canvas?) {
        canvas ?: return
        // 绘制整体条形背景
        path.reset()
        // 设置成圆角矩形
        path.addRoundRect(rect, rect.height() / 2, rect.height() / 2, Path.Direction.CCW)
        canvas.drawPath(path, barPaint)

        linePaint.shader = leftGradient
        // The stroke width equals the bar height, so each line fills its part of the bar from top
        // to bottom.
        canvas.drawLine(startPoint.x, startPoint.y, splitPoint.x, splitPoint.y, linePaint)

        linePaint.shader = rightGradient
        canvas.drawLine(rightStartPoint.x, rightStartPoint.y, endPoint.x, endPoint.y, linePaint)
    }

    private fun measureSize(measureSpec: Int, minSize: Int): Int {
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.UNSPECIFIED -> minSize
            // For AT_MOST the result is the smaller of the offered size and the minimum. For
            // example, an offer of 500 with minWidth 120 yields 120.
            View.MeasureSpec.AT_MOST -> View.MeasureSpec.getSize(measureSpec).coerceAtMost(minSize)
            View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
            else -> 0
        }
    }

    private fun spToPx(context: Context, spValue: Float): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Uses scaledDensity, so the text follows the user's font-size setting. The 0.5 is the
        // same rounding offset as in dpToPx.
        return (spValue * fontScale + 0.5f)
    }

    override fun onDraw(canvas: Canvas?) {
        drawBar(canvas)
        drawNumbers(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec, minWidth), measureSize(heightMeasureSpec, minHeight))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bar is inset by the padding, and all split points are computed inside this rect.
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat(), (h - paddingBottom).toFloat())
        barRadius = rect.height() / 2
        linePaint.strokeWidth = rect.height()
        // Recomputes the split point and gradients for the new size. Any values computed before
        // layout used an empty rect.
        updateLayout()
    }

    /**
     * 设置数据，其中 left 和 right 都不能为负数
     * @param left left pk数字
     * @param right right pk数字
     */
    fun setData(left: Long, right: Long) {
        // If either value is negative, the whole call is ignored and the previous values stay
        // shown.
        if (left < 0 || right < 0) {
            return
        }
        this.leftValue = left
        this.rightValue = right
        updateLayout()
        invalidate()
    }

}
