/*
 * Draws a slanted progress bar: setProgress turns current/total into a 0–100 percentage, stores it
 * in progress and calls invalidate, and onDraw then reads that value. onDraw first fills the whole
 * view with a parallelogram track, then draws a fill of the same shape whose right edge sits at
 * that percentage of the view width. One Paint is shared by both shapes, so its color is set again
 * before each drawPath.
 */
package cn.syvefen.android.client.component.middle.platform.ixderia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val trackPath = Path() // 轨道的路径
    private val progressPath = Path() // 进度条的路径
    private var progress = 0f // 当前进度

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewHeight = height.toFloat()
        val viewWidth = width.toFloat()
        // Fill width in pixels, e.g. progress 40 on a 200px-wide view gives 80.
        val progressWidth = progress * viewWidth / 100

        // 绘制轨道背景
        trackPath.reset()
        trackPath.moveTo(0f, 0f) // 左上角
        // The top edge ends half a height short on the right and the bottom edge starts half a
        // height in on the left, which slants both sides; for 200x20 the corners are (0,0),
        // (190,0), (200,20), (10,20).
        trackPath.lineTo(viewWidth - viewHeight / 2, 0f) // 右上角向左缩进一半高度
        trackPath.lineTo(viewWidth, viewHeight) // 右下角
        trackPath.lineTo(viewHeight / 2, viewHeight) // 左下角向右缩进一半高度
        trackPath.close()
        paint.color = Color.parseColor("#342071") // 轨道背景颜色
        canvas.drawPath(trackPath, paint)

        // 绘制进度条
        if (progress > 0) {
            progressPath.reset()
            progressPath.moveTo(0f, 0f) // 左上角
            progressPath.lineTo(progressWidth - viewHeight / 2, 0f) // 进度条右上角向左缩进一半高度
            progressPath.lineTo(progressWidth, viewHeight) // 进度条右下角
            progressPath.lineTo(viewHeight / 2, viewHeight) // 进度条左下角向右缩进一半高度
            progressPath.close()
            paint.color = Color.parseColor("#5AEFDE") // 进度条颜色
            canvas.drawPath(progressPath, paint)
        }
    }

    /**
     * 设置进度
     * @param current 当前进度
     * @param total 总进度
     */
    fun setProgress(current: Int, total: Int) {
        // Both values must be positive or progress becomes 0, which also keeps total out of a
        // division by zero; current at or above total clamps to 100; otherwise float math keeps
        // fractions, e.g. 3 of 8 gives 37.5.
        if (total > 0 && current > 0) {
            if (current >= total) {
                progress = 100f
            } else {
                progress = current.toFloat() * 100 / total
            }
        } else {
            progress = 0f
        }
        invalidate()
    }
}
