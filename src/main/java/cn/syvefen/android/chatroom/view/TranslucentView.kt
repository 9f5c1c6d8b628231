/*
 * Draws a dim overlay with a clear rectangular hole over a target view. The background is
 * translucent black. onDraw turns the target's screen position into this view's coordinates and
 * erases that rectangle with a CLEAR xfermode, which relies on the software layer set in init.
 * setTargetView stores the target and requests a redraw; until it is called, only the dim
 * background is drawn.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import cn.cynevel.insight.log.core.SLog

/**
 * @Description: 透明遮罩
 */
class TranslucentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var targetView: View? = null
    private val targetLocation = IntArray(2)
    private val selfLocation = IntArray(2)
    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val mPaint: Paint by lazy {
        Paint()
    }

    init {
        // Gives the view its own offscreen buffer, so the CLEAR paint erases the painted
        // background there and lets what is underneath show through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor("#CC000000"))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        targetView?.let { target ->
            getLocationOnScreen(selfLocation)
            target.getLocationOnScreen(targetLocation)
            // Converts screen coordinates to local ones: a target at (100, 300) and this view at
            // (0, 50) give a hole at left 100, top 250.
            val left = targetLocation[0] - selfLocation[0]
            val top = targetLocation[1] - selfLocation[1]
            // The hole uses the target's current size; before the target is laid out, both are 0
            // and nothing is cleared.
            val width = target.width
            val height = target.height
            SLog.i("TranslucentView", "onDraw,target = $this,画一个空心矩形：${left} ${top} ${width} ${height}")
            mPaint.xfermode = xfermode
            canvas?.drawRect(
                left.toFloat(),
                top.toFloat(),
                (left + width).toFloat(),
                (top + height).toFloat(),
                mPaint
            )
        }
    }

    fun setTargetView(view: View) {
        targetView = view
        invalidate()
    }

}
