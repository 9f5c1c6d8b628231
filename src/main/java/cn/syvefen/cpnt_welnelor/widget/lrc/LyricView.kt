package cn.syvefen.cpnt_welnelor.widget.lrc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LyricLineInfo

/**
 * The KTV lyric display: the line being sung (the last line started at the current play time) in the
 * highlight colour, with the next line below it. [updateTime] moves the play time; [reset] goes back
 * to the start. In accompaniment mode (no lead vocal) the current line is drawn in the accompaniment
 * colour instead.
 */
class LyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#25D4D0")
        textAlign = Paint.Align.CENTER
        textSize = sp(16f)
        isFakeBoldText = true
    }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 150
        textAlign = Paint.Align.CENTER
        textSize = sp(14f)
    }
    private val accompanimentColor = Color.parseColor("#FFC933")
    private val highlightColor = currentPaint.color

    private var lines: List<LyricLineInfo> = emptyList()
    private var currentTime = 0L
    private var currentLine = -1

    /** The song's lyrics; null shows nothing. Setting it starts again from the first line. */
    var lrcData: LrcData? = null
        set(value) {
            field = value
            lines = value?.entrys.orEmpty().flatMap { it.lyricLineInfo.orEmpty() }.sortedBy { it.startTime }
            currentLine = lineAt(currentTime)
            invalidate()
        }

    /** Drawn in the middle while there are no lyrics (e.g. the share card's "no lyrics" text); null draws nothing. */
    var label: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /** True while the accompaniment plays without the lead vocal. */
    var accompanimentMode: Boolean = false
        set(value) {
            field = value
            currentPaint.color = if (value) accompanimentColor else highlightColor
            invalidate()
        }

    /** Moves the display to play time [time] (ms). */
    fun updateTime(time: Long, accompanimentMode: Boolean) {
        if (this.accompanimentMode != accompanimentMode) {
            this.accompanimentMode = accompanimentMode
        }
        currentTime = time
        val line = lineAt(time)
        if (line != currentLine) {
            currentLine = line
            invalidate()
        }
    }

    /** Back to the start of the song. */
    fun reset() {
        currentTime = 0L
        currentLine = lineAt(0L)
        invalidate()
    }

    /** Index of the last line started at [time]; -1 before the first line. */
    private fun lineAt(time: Long): Int {
        var index = -1
        for (i in lines.indices) {
            if (lines[i].startTime <= time) index = i else break
        }
        return index
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        if (lines.isEmpty()) {
            label?.let { canvas.drawText(it, centerX, height / 2f, normalPaint) }
            return
        }
        val lineHeight = currentPaint.textSize * 1.8f
        val firstY = height / 2f - lineHeight / 2f
        val current = lines.getOrNull(currentLine)
        val next = lines.getOrNull(currentLine + 1)
        current?.lineLyrics?.let { canvas.drawText(it, centerX, firstY, currentPaint) }
        next?.lineLyrics?.let {
            canvas.drawText(it, centerX, if (current == null) firstY else firstY + lineHeight, normalPaint)
        }
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
