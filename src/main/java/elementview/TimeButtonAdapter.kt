/*
 * Shows a TimerElement as a button that counts down once per second before revealing its real
 * text. bindView styles the button and posts startCountdown. Each countdown stores its tick
 * Runnable in tickRunnable and the remaining count in secondsLeft. These fields are shared by
 * every view this adapter instance binds, so a newer countdown takes over and older ticks stop. At
 * zero the button gets data.text, becomes selected, clickable and enabled, and the element's
 * listener is told.
 */
package elementview

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import cn.quarolor.lib_dialog.R
import elements.TimerElement

/**
 * 描述：TimeButtonAdapter
 *
 */
class TimeButtonAdapter : ElementAdapter<TimerElement>() {
    private var secondsLeft = 0
    private var tickRunnable: Runnable? = null

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_button_time
    }

    override fun bindView(view: View, data: TimerElement, viewType: Int) {
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        tvBtn.setOnClickListener(data.clickListener)

        // 开始倒计时
        tvBtn.post { startCountdown(this, data, tvBtn) }

        // The style here is fixed, not taken from the element. Its background falls back to
        // bg_btn_no_1 when the style defines none.
        TextViewCompat.setTextAppearance(tvBtn, R.style.Yes_Button_Time)
        val ta: TypedArray =
            tvBtn.context.obtainStyledAttributes(
                R.style.Yes_Button_Time,
                intArrayOf(android.R.attr.background)
            )
        val drawableBackground: Int = ta.getResourceId(0, R.drawable.bg_btn_no_1)
        tvBtn.setBackgroundResource(drawableBackground)
        ta.recycle()
    }

    /**
     * With seconds = 3, it shows 3秒 at once, 2秒 and 1秒 after one and two seconds, and data.text
     * after three. With seconds = 0, it shows 0秒 and ends on the first tick, when the count drops
     * to -1.
     */
    private fun startCountdown(timeButtonAdapter: TimeButtonAdapter, data: TimerElement, tvBtn: TextView) {
        timeButtonAdapter.secondsLeft = data.seconds
        tvBtn.text = "${timeButtonAdapter.secondsLeft}秒"
        var handler = tvBtn.handler
        lateinit var runnable: Runnable
        runnable = Runnable {
            // A tick from an earlier countdown stops here instead of driving the current one.
            if (timeButtonAdapter.tickRunnable !== runnable) return@Runnable
            timeButtonAdapter.secondsLeft--
            if (timeButtonAdapter.secondsLeft <= 0) {
                // 倒计时结束
                tvBtn.post {
                    tvBtn.text = data.text
                    tvBtn.isSelected = true
                    tvBtn.isClickable = true
                    tvBtn.isEnabled = true
                }
                // Removes the pending tick and clears the stored Runnable so no later tick runs.
                // timeUp is called during this tick, while the text change is posted to run after
                // it.
                timeButtonAdapter.tickRunnable?.let { handler.removeCallbacks(it); handler = null; timeButtonAdapter.tickRunnable = null }
                data.listener?.timeUp()
            } else {
                // 更新文本
                tvBtn.text = "${timeButtonAdapter.secondsLeft}秒"
                tvBtn.isSelected = false
                // Schedules the next tick one second later, using the same Runnable.
                timeButtonAdapter.tickRunnable?.let { handler.postDelayed(it, 1000) }
            }
        }
        timeButtonAdapter.tickRunnable = runnable
        handler.postDelayed(runnable, 1000)
    }

    override fun isVisible(data: TimerElement): Boolean {
        return true
    }
}
