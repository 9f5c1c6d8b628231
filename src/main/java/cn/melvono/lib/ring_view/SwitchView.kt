/*
 * Draws a two-state toggle as a rounded track with a circular thumb and flips state on each click.
 * onSizeChanged derives the track rectangle, corner radius and thumb radius from the laid-out
 * size. onDraw uses those cached values to paint the track in the on or off color, with the thumb
 * at the right or left end. A click reports to switchListener with the default doAnim of true,
 * while setSwitch reports with doAnim false. Colors and inner padding come from the SwitchView
 * styleable attributes when present.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * @Description 开关
 */
class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Both sizes are in pixels via dpToPx; onMeasure uses minHeight as the desired width and
     * minWidth as the desired height, so at density 3 the preferred size is 60 by 36.
     */
    private val minWidth = dpToPx(context, 12F).toInt()
    private val minHeight = dpToPx(context, 20F).toInt()
    private var onColor = Color.parseColor("#25D4D0")
    private var offColor = Color.parseColor("#29F1F1FF")
    /**
     * Thumb radius, set in onSizeChanged and never below 2 px.
     */
    private var innerRadius = 0F
    private var innerPadding = dpToPx(context, 3F).toInt()
    private var cornerRadius = 0F
    private var switchOn = false
    private val trackRect = RectF()
    private val thumbRect = RectF()
    private var thumbColor: Int = Color.parseColor("#FFFFFF")
    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    /**
     * Created lazily on first draw, after init has read thumbColor from attributes, so the styled
     * thumb color is the one used.
     */
    private val innerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = thumbColor
        }
    }
    var switchListener: SwitchListener? = null

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView)
            onColor =
                ta.getColor(R.styleable.SwitchView_containerOnColor, Color.parseColor("#25D4D0"))
            offColor =
                ta.getColor(R.styleable.SwitchView_containerOffColor, Color.parseColor("#29F1F1FF"))
            thumbColor = ta.getColor(R.styleable.SwitchView_thumbColor, Color.parseColor("#FFFFFF"))
            innerPadding = ta.getDimensionPixelSize(
                R.styleable.SwitchView_innerPadding,
                dpToPx(context, 3F).toInt()
            )
            ta.recycle()
        }
        // Toggles the state, redraws, then notifies with doAnim left at its default of true.
        setOnClickListener {
            switchOn = !switchOn
            invalidate()
            switchListener?.switchChanged(switchOn)
        }
    }

    /**
     * Adds 0.5 so that the later toInt rounds to nearest; 3 dp at density 3 gives 9.5, which
     * becomes 9.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    /**
     * AT_MOST takes the smaller of the desired and offered sizes, UNSPECIFIED takes the desired
     * size and EXACTLY takes the offered size; a desired 60 under AT_MOST 40 gives 40.
     */
    private fun resolveSwitchSize(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.AT_MOST -> result = min(desiredSize, specSize)

            MeasureSpec.UNSPECIFIED -> result = desiredSize

            MeasureSpec.EXACTLY -> {
                result = specSize
            }

            else -> result = 0
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (switchOn) {
            backgroundPaint.setColor(onColor)
            canvas?.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint)
            val y = trackRect.top + innerPadding
            // Puts the thumb's left edge one diameter plus padding in from the track's right end,
            // so its right edge sits innerPadding inside the track.
            val x = trackRect.left + trackRect.width() - innerPadding - 2 * innerRadius
            thumbRect.set(x, y, trackRect.right - innerPadding, trackRect.bottom - innerPadding)
            canvas?.drawOval(thumbRect, innerPaint)
        } else {
            backgroundPaint.setColor(offColor)
            canvas?.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint)
            val y = trackRect.top + innerPadding
            val x = trackRect.left + innerPadding
            thumbRect.set(
                x, y, trackRect.left + innerPadding + 2 * innerRadius,
                trackRect.bottom - innerPadding
            )
            canvas?.drawOval(thumbRect, innerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = resolveSwitchSize(minHeight, widthMeasureSpec)
        val measuredHeight = resolveSwitchSize(minWidth, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Recomputes geometry on every size change; onDraw only reads these cached values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val x = this.paddingLeft.toFloat()
        val y = this.paddingTop.toFloat()
        trackRect.set(
            x,
            y,
            (w - this.paddingRight).toFloat(),
            (h - this.paddingBottom).toFloat()
        )
        // The radius comes from the full view height, not the padded track; with h of 36 and
        // innerPadding of 9 the thumb radius is 9, an 18 px circle.
        cornerRadius = h / 2F
        innerRadius = cornerRadius - innerPadding
        if (innerRadius < 2F) {
            innerRadius = 2F
        }
    }

    /**
     * 设置开关状态
     */
    fun setSwitch(switchOn: Boolean) {
        // Applies the state directly and notifies with doAnim false, unlike a click; the listener
        // is called even when the state is unchanged.
        this.switchOn = switchOn
        invalidate()
        switchListener?.switchChanged(switchOn, false)
    }

    /**
     * doAnim is true by default from a click and false from setSwitch.
     */
    interface SwitchListener {
        fun switchChanged(switchOn: Boolean, doAnim: Boolean = true)
    }
}
