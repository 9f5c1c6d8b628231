/*
 * Draws a banner page indicator as a row of bitmap slots, one per page, each indicatorWidth wide.
 * The selected image is used at currentPosition and the normal image everywhere else. Both images
 * are decoded and scaled the first time onDraw runs, then reused. onMeasure sizes the view to fit
 * the row exactly.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import com.zhpan.indicator.base.BaseIndicatorView
import kotlin.math.max

/**
 * Banner轮播图自定义indicator
 */
class CustomIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr) {

    /**
     * 默认的DrawIndicator
     */
    private var normalBitmap: Bitmap? = null

    /**
     * 选中的DrawIndicator
     */
    private var selectedBitmap: Bitmap? = null

    private var indicatorWidth = 10.dp

    private var indicatorHeight = 3.dp

    private val indicatorPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (normalBitmap == null) {
            val src = BitmapFactory.decodeResource(context.resources, R.drawable.c_vp_indicator_normal)!!
            // max makes the bitmap cover the whole slot. Example: a 20×4px source and a 30×9px
            // slot give max(1.5, 2.25) = 2.25, so the result is 45×9px and spills into the next
            // slot.
            val scale = max(indicatorWidth.toFloat() / src.width, indicatorHeight.toFloat() / src.height)
            normalBitmap = src.resize(scale)
        }
        if (selectedBitmap == null) {
            val src = BitmapFactory.decodeResource(context.resources, R.drawable.c_vp_indicator_selected)!!
            val scale = max(indicatorWidth.toFloat() / src.width, indicatorHeight.toFloat() / src.height)
            selectedBitmap = src.resize(scale)
        }
        val pageSize = pageSize
        for (index in 0 until pageSize) {
            if (currentPosition == index) {
                selectedBitmap?.let {
                    // Each slot starts at indicatorWidth × index, with no gap, so 3 pages start at
                    // 0, 10dp and 20dp.
                    canvas?.drawBitmap(it, (indicatorWidth * index).toFloat(), 0f, indicatorPaint)
                }
            } else {
                normalBitmap?.let {
                    canvas?.drawBitmap(it, (indicatorWidth * index).toFloat(), 0f, indicatorPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs from the parent are not used: 5 pages always measure 50dp by 3dp.
        val width = indicatorWidth * pageSize
        val height = indicatorHeight
        setMeasuredDimension(width, height)
    }

    private fun Bitmap.resize(scale: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // Scales the whole bitmap by the same amount on both axes; the last argument turns on
        // filtering for smoother edges.
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
