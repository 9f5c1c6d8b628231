/*
 * Draws a single line of text that, when wider than maxWidth, scrolls left by hand instead of
 * using TextView's built-in marquee. startScroll posts msgScroll after a 1000 ms pause. Each
 * handleMessage moves scrollX 3.4 px and reposts itself every 20 ms until the end is reached,
 * while onDraw paints content at scrollX. Text that fits is left to the normal TextView path and
 * reported as finished at once. OnMarqueeListener reports the start, each completed pass and the
 * final pass.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import math.MathUtils2
import kotlin.math.abs
import kotlin.math.ceil

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), Handler.Callback {

    /**
     * Cleared by setContent and setText, so the next onDraw measures the width and baseline again.
     */
    private var textMeasured = false
    private var textWidth = 0
    /**
     * Horizontal draw offset, zero or negative; reset to 0 between passes and, unless
     * keepPosition, after the last one.
     */
    private var scrollX = 0f //x轴坐标
    private var textY = 0.0F
    private val pauseDelay = 1000L
    private val scrollInterval = 20L
    /**
     * Passes remaining. It is counted down at the end of each pass and never restored here, so
     * setMarqueeLoopLimit must run before startScroll for more than one pass.
     */
    private var loopCount = 1
    private val msgScroll = 0
    private val handler = Handler(this)
    /**
     * Starts from the text the view holds once constructed; setText and setContent keep it current
     * afterwards.
     */
    private var content = text?.toString() ?: ""

    private var listener: OnMarqueeListener? = null
    private var scrollFinished = false

    /**
     * 测量文字高度
     */
    private fun measureTextHeight(fontMetrics: Paint.FontMetrics): Float {
        return ceil(fontMetrics.descent - fontMetrics.ascent)
    }

    /**
     * 获取View中心点Y坐标
     */
    private fun getCenterY(): Int {
        return height / 2
    }

    private var keepPosition = false

    /**
     * keepPosition leaves the text at its final offset after the last pass instead of jumping back
     * to 0. Any pending tick is removed, so repeated calls restart the 1000 ms pause rather than
     * running two tick chains.
     */
    fun startScroll(keepPosition:Boolean = false) {
        this.keepPosition = keepPosition
        scrollFinished = false
        if (handler.hasMessages(msgScroll)) {
            handler.removeMessages(msgScroll)
        }
        handler.sendEmptyMessageDelayed(msgScroll, pauseDelay)
        listener?.onMarqueeStart()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            msgScroll -> {
                // A pass ends once the text has moved past its width minus the view width plus 30
                // px. Example: textWidth 500 and width 300 give 230, reached after 68 ticks of 3.4
                // px (231.2), about 1.36 s after the pause.
                if (abs(scrollX) >= (textWidth - width + 30)) {
                    loopCount--
                    if (loopCount <= 0) {
                        if(!keepPosition) scrollX = 0f
                        scrollFinished = true
                        if (handler.hasMessages(msgScroll)) {
                            handler.removeMessages(msgScroll)
                        }
                        listener?.onMarqueeAllFinish()
                    } else {
                        scrollX = 0f
                        listener?.onMarqueeOnceFinish()
                        if (!scrollFinished) {
                            handler.sendEmptyMessageDelayed(msgScroll, pauseDelay)
                        }
                    }
                    invalidate()
                } else {
                    scrollX -= 3.4f
                    invalidate()
                    if (!scrollFinished){
                        handler.sendEmptyMessageDelayed(msgScroll, scrollInterval)
                    }
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (handler.hasMessages(msgScroll)) {
            handler.removeMessages(msgScroll)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //获取文字宽度
        if (!textMeasured) {
            val fontMetrics = paint.fontMetrics
            textWidth = MathUtils2.toInt(paint.measureText(content))
            // The baseline sits at the vertical centre plus half the text height, less 10 px; e.g.
            // a height of 40 and descent minus ascent of 25.3, rounded up to 26, give 20 + 13 − 10
            // = 23.
            textY = getCenterY() + measureTextHeight(fontMetrics) / 2 - 10
            // Shrinks the view to the text width, capped at maxWidth; requestLayout applies the
            // new size.
            if (textWidth <= maxWidth) {
                layoutParams.width = textWidth
            } else {
                layoutParams.width = maxWidth
            }
            requestLayout()
            textMeasured = true
        }

        if (TextUtils.isEmpty(content)) {
            return
        }
        // Text that fits is handed to TextView via setText, which clears textMeasured so it is
        // measured once more. All-finish is sent once per startScroll, because scrollFinished
        // blocks repeats.
        if (textWidth <= maxWidth) {
            if (text.toString() != content) text = content
            if(!scrollFinished) {
                listener?.onMarqueeAllFinish()
                scrollFinished = true
            }
            return
        }
        // Long text is drawn by hand at the current scroll offset.
        canvas.drawText(content, scrollX, textY, paint)
    }

    /**
     * Does not start scrolling; the caller runs startScroll afterwards.
     */
    fun setContent(content: String) {
        this.content = content
        textMeasured = false
        scrollX = 0f
        invalidate()
    }

    fun setMarqueeLoopLimit(limit: Int) {
        loopCount = limit
    }

    fun setOnMarqueeListener(listener: OnMarqueeListener) {
        this.listener = listener
    }

    /**
     * Keeps content in step with text set through the TextView API.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        this.content = text?.toString() ?: ""
        textMeasured = false
    }

    interface OnMarqueeListener {
        fun onMarqueeStart()
        fun onMarqueeOnceFinish()
        fun onMarqueeAllFinish()
    }
}
