/*
 * Builds a horizontal bar in code: a check box, a tip text that takes all the width left over, and
 * a text button for the next step. Two flags gate what reaches the listener: selectEnabled decides
 * whether a tap on the switch stands or is undone, and nextEnabled decides whether a tap on next
 * is passed on. The owner sets the switch, tip, label and both flags through the setters, and the
 * listener hears only of taps. The next button starts disabled until the owner enables it.
 */
package cn.syvefen.android.lib.photopicker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The album's photo-to-video bar (under the grid when the config shows it): a switch "一键成片"
 * that turns picking into picking pictures for a video, a tip, and the "next" button. Turning the
 * switch (when it is enabled) tells [OnPhoto2VideoEnterListener.onPhoto2VideoStateChanged]; the
 * enabled "next" button tells [OnPhoto2VideoEnterListener.onPhoto2VideoNextClick].
 */
class PublishPhoto2VideoEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnPhoto2VideoEnterListener {
        fun onPhoto2VideoNextClick()

        fun onPhoto2VideoStateChanged()
    }

    /**
     * When null, taps still toggle the switch but reach no one.
     */
    var mOnPhoto2VideoEnterListener: OnPhoto2VideoEnterListener? = null

    private val switchView = CheckBox(context)
    private val tipView = TextView(context)
    private val nextView = TextView(context)
    /**
     * Read by the switch's click handler; false makes a tap undo itself.
     */
    private var selectEnabled = true
    private var nextEnabled = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#181A20"))
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        switchView.text = "一键成片"
        switchView.setTextColor(Color.WHITE)
        switchView.setOnClickListener {
            // CheckBox flips its checked state before this click handler runs, so flipping it back
            // restores the old state, and the listener is not told.
            if (!selectEnabled) {
                switchView.isChecked = !switchView.isChecked
                return@setOnClickListener
            }
            mOnPhoto2VideoEnterListener?.onPhoto2VideoStateChanged()
        }
        addView(switchView)
        tipView.setTextColor(Color.parseColor("#BABABA"))
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tipView.setPadding(pad / 2, 0, pad / 2, 0)
        // Width 0 with weight 1 lets the tip fill the space between the switch and the next
        // button.
        addView(tipView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        nextView.text = "下一步"
        nextView.setTextColor(Color.WHITE)
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        nextView.setOnClickListener {
            // The view is also disabled when this flag is false, so this check is a second guard
            // on the same state.
            if (nextEnabled) {
                mOnPhoto2VideoEnterListener?.onPhoto2VideoNextClick()
            }
        }
        addView(nextView)
        // Dims the button and sets both its enabled state and the flag, so the bar opens with next
        // off.
        setPhoto2VideoNextEnabled(false)
    }

    fun setNextText(text: String?) {
        nextView.text = text
    }

    /** Sets the switch without telling the listener. */
    fun setPhoto2VideoSelected(selected: Boolean) {
        switchView.isChecked = selected
    }

    fun setPhoto2VideoSelectEnabled(enabled: Boolean) {
        selectEnabled = enabled
        // A disabled switch is only dimmed to 0.4 alpha; it still gets taps, which its click
        // handler reverts.
        switchView.alpha = if (enabled) 1f else 0.4f
    }

    fun setPhoto2VideoNextEnabled(enabled: Boolean) {
        nextEnabled = enabled
        nextView.isEnabled = enabled
        nextView.alpha = if (enabled) 1f else 0.4f
    }

    fun setPhoto2VideoTip(tip: String?) {
        tipView.text = tip
    }
}
