/*
 * Clips everything it draws, its children included, to a rectangle with a separate radius for each
 * corner. Radii default to 20 px and can be overridden by XML dimension attributes. onLayout
 * rebuilds the clip path from the current size and radii, and draw applies it. Changing a radius
 * property takes effect only at the next layout pass.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R

class RoundConstraintLayout @JvmOverloads constructor(
    mContext: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attr, defStyleAttr) {

    /**
     * Radii are in pixels, not dp. The 20f default is used directly as 20 px.
     */
    var leftTopRadius = 20f
    var rightTopRadius = 20f
    var leftBottomRadius = 20f
    var rightBottomRadius = 20f
    private val clipPath = Path()
    private val drawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        attr?.let {
            // getDimensionPixelSize converts the XML dimension to whole pixels. The float defaults
            // are truncated to int only to serve as fallbacks.
            val typeArray = mContext.obtainStyledAttributes(it, R.styleable.RoundConstraintLayout)
            leftTopRadius =
                typeArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_leftTopRadius, leftTopRadius.toInt()).toFloat()
            rightTopRadius =
                typeArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rightTopRadius, rightTopRadius.toInt()).toFloat()
            leftBottomRadius =
                typeArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_leftBottomRadius, leftBottomRadius.toInt()).toFloat()
            rightBottomRadius =
                typeArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rightBottomRadius, rightBottomRadius.toInt()).toFloat()
            typeArray.recycle()
        }

        // Without this, a view group flagged as not drawing can have only its children dispatched
        // and skip this draw override, which would leave content unclipped.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // The save/restore pair limits the clip to this view's drawing. Before the first onLayout
        // the path is empty, so nothing is drawn.
        canvas.save()
        // The filter adds anti-aliasing and bitmap filtering so that the clipped curved edges are
        // smoothed.
        canvas.drawFilter = drawFilter
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        clipPath.reset()
        // Traced for 200x100 with all radii 20: the path starts at (0,20), arcs to (20,0), and
        // runs a line to (180,0). It arcs in (160,0,200,40) to (200,20), goes down to (200,80),
        // and arcs to (180,100). It then runs a line to (20,100) and arcs in (0,60,40,100) to
        // (0,80). Finally, close joins it back to the start.
        clipPath.moveTo(0f, leftTopRadius)
        clipPath.arcTo(0f, 0f, 2 * leftTopRadius, 2 * leftTopRadius, 180f, 90f, false)
        clipPath.lineTo(measuredWidth - rightTopRadius, 0f)
        clipPath.arcTo(
            measuredWidth - 2 * rightTopRadius,
            0f,
            measuredWidth.toFloat(),
            2 * rightTopRadius,
            270f,
            90f,
            false
        )
        clipPath.lineTo(measuredWidth.toFloat(), measuredHeight - rightBottomRadius)
        clipPath.arcTo(
            measuredWidth - 2 * rightBottomRadius,
            measuredHeight - 2 * rightBottomRadius,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            0f,
            90f,
            false
        )
        clipPath.lineTo(leftBottomRadius, measuredHeight.toFloat())
        clipPath.arcTo(
            0f,
            measuredHeight - 2 * leftBottomRadius,
            2 * leftBottomRadius,
            measuredHeight.toFloat(),
            90f,
            90f,
            false
        )
        clipPath.close()
    }
}
