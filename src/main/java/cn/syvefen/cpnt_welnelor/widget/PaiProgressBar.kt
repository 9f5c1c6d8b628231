package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.bean.AuctionPaiModel
import com.bumptech.glide.Glide

/**
 * The auction ("拍拍") contribution bar: a 0-100 bar over the current group of levels (up to four
 * level icons with their thresholds) and the contribution so far. Once the last level is reached the
 * bar stays full (max state) until [reset].
 */
class PaiProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        progress = 0
    }
    private val levelRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val valueView = TextView(context).apply {
        textSize = 10f
        gravity = Gravity.END
    }
    private var maxState = false

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(levelRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    fun isMaxState(): Boolean = maxState

    /** Fills the bar and keeps it full until [reset]. */
    fun setPbMaxState() {
        maxState = true
        progressBar.progress = 100
    }

    /** Shows the contribution [value] against the top threshold of group [position]. */
    fun setCurrentValueList(value: Long, position: Int, groups: List<List<AuctionPaiModel>>) {
        val target = groups.getOrNull(position)?.lastOrNull()?.levelNum
        valueView.text = if (target != null) "$value/$target" else value.toString()
    }

    /** Shows the level icons of group [position]. */
    fun updateLevels(position: Int, groups: List<List<AuctionPaiModel>>) {
        levelRow.removeAllViews()
        val group = groups.getOrNull(position) ?: return
        val size = (20 * resources.displayMetrics.density).toInt()
        group.forEach { level ->
            val icon = ImageView(context)
            levelRow.addView(icon, LinearLayout.LayoutParams(0, size, 1f))
            if (!level.levelUrl.isNullOrEmpty()) {
                Glide.with(icon).load(level.levelUrl).into(icon)
            }
        }
    }

    /** [progress] in 0..100 of the current group. */
    fun updateProgress(progress: Int) {
        progressBar.progress = if (maxState) 100 else progress.coerceIn(0, 100)
    }

    /** Back to an empty bar without levels. */
    fun reset() {
        maxState = false
        progressBar.progress = 0
        levelRow.removeAllViews()
        valueView.text = ""
    }
}
