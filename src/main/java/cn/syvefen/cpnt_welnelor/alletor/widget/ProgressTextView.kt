/*
 * Draws a text view's background as a rounded bar: a filled rounded rectangle with a second fill
 * that starts at the left edge and whose width follows progress divided by maxProgress. The
 * anonymous Drawable is set as the background in init and reads the view's size, both paints, the
 * path and the two progress fields on each draw. setProgress and setMaxProgress only store a value
 * and ask the view to redraw that drawable. Neither value is clamped or checked against the other.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.syvefen.android.lib.common.utils.dp

class ProgressTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 定义进度的属性
    private var progress: Int = 0

    // 定义最大进度
    private var maxProgress: Int = 100

    /**
     * Lazy, so the paint is built on first draw; setAlpha and setColorFilter change only this
     * paint, never progressPaint.
     */
    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#80CACACA") // 灰色背景
            style = Paint.Style.FILL
        }
    }

    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CACACA")
            // Overrides the opaque alpha parsed from the color string, leaving this fill at 30 of
            // 255.
            alpha = 30
            style = Paint.Style.FILL
        }
    }

    // 圆角半径
    private val cornerRadius = 37.dp.toFloat()
    // 复用的 Path 对象，避免重复分配
    private val path by lazy { Path() }
    // 缓存的 RectF 对象，避免重复创建
    private var progressRect: RectF? = null

    private var progressDrawable: Drawable? = object : Drawable() {
        // 重写绘制逻辑
        override fun draw(canvas: Canvas) {
            // 如果 progressRect 还未初始化或尺寸已变化，计算并缓存
            if (progressRect?.width() != this@ProgressTextView.width.toFloat() ||
                progressRect?.height() != this@ProgressTextView.height.toFloat()
            ) {
                // Sized from the view and recomputed whenever the view's size changes.
                progressRect = RectF(
                    0f,
                    0f,
                    this@ProgressTextView.width.toFloat(),
                    this@ProgressTextView.height.toFloat()
                )
            }

            // 复用 path 对象，避免重复分配
            path.reset()
            val rect = progressRect ?: return
            path.addRoundRect(
                rect, cornerRadius, cornerRadius, Path.Direction.CW
            ) // 设置圆角路径

            // 1. 绘制背景
            canvas.clipPath(path) // 裁剪为圆角路径
            canvas.drawRoundRect(
                rect, cornerRadius, cornerRadius, backgroundPaint
            ) // 绘制圆角背景

            // 2. 绘制进度条部分（灰色），最大进度不大于 0 时进度为 0
            val ratio = if (maxProgress > 0) progress.toFloat() / maxProgress else 0f
            // For a 200px-wide view with progress 30 and maxProgress 100, the ratio is 0.3 and the
            // bar ends at x = 60; the width works as the right coordinate because rect.left is 0.
            val progressWidth = rect.width() * ratio // 进度宽度计算
            canvas.drawRect(
                RectF(rect.left, rect.top, progressWidth, rect.bottom), progressPaint
            ) // 绘制进度条
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            invalidateSelf() // 刷新 Drawable
        }

        override fun setColorFilter(filter: ColorFilter?) {
            backgroundPaint.colorFilter = filter
            invalidateSelf() // 刷新 Drawable
        }

        // Translucent because both paints draw with partial alpha.
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    init {
        // Runs after the property initializers above it, so progressDrawable is already built when
        // it is assigned.
        background = progressDrawable
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        // Because this drawable is the view's background, invalidateDrawable redraws the bar with
        // the new ratio.
        progressDrawable?.let { invalidateDrawable(it) } // 当最大进度更新时，强制重绘
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        progressDrawable?.let { invalidateDrawable(it) } // 当进度更新时，强制重绘
    }
}
