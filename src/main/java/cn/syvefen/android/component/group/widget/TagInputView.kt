/*
 * Builds a one-line tag field with an add button beside it. submit is the single path to onAdd,
 * reached from the button and from the keyboard's done action. Each text change restarts one
 * delayed reportText on a main-thread Handler, so onTextChange fires once per pause in typing.
 * Because submit and clearInput empty the field through setText, both also lead to an onTextChange
 * with an empty string.
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 标签输入框: a text field with an "添加" button. The button or the keyboard's done action hands
 * the trimmed, non-empty text to [onAddTagListener.onAdd] and clears the field; typing reports the
 * text through [onAddTagListener.onTextChange] once it has been still for [setDelayMillis] ms.
 */
class TagInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface onAddTagListener {
        fun onTextChange(text: String?)
        fun onAdd(tag: String)
    }

    private val input = EditText(context)
    private val addButton = TextView(context)
    private val handler = Handler(Looper.getMainLooper())
    private var listener: onAddTagListener? = null
    private var delayMillis: Long = 0
    /**
     * Debounce example with a delay of 300: typing at 0 ms and again at 100 ms removes the first
     * post, so a single report with the whole text runs at about 400 ms. With the default delay of
     * 0, the report is posted right away.
     */
    private val reportText = Runnable { listener?.onTextChange(input.text?.toString()) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        input.hint = "输入标签"
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        // A width of 0 with weight 1 lets the field take whatever width the button leaves.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addButton.text = "添加"
        addButton.gravity = Gravity.CENTER
        // 12 dp in pixels: at density 2 that is 24 px on each side and 12 px above and below.
        val pad = (12 * resources.displayMetrics.density).toInt()
        addButton.setPadding(pad, pad / 2, pad, pad / 2)
        addView(addButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        addButton.setOnClickListener { submit() }
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                // Only the done action is consumed, so other editor actions keep their default
                // handling.
                true
            } else {
                false
            }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(reportText)
                handler.postDelayed(reportText, delayMillis)
            }
        })
    }

    private fun submit() {
        val tag = input.text?.toString()?.trim().orEmpty()
        // Input that is blank after trimming adds nothing and leaves the field as typed.
        if (tag.isEmpty()) return
        listener?.onAdd(tag)
        input.setText("")
    }

    fun clearInput() {
        input.setText("")
    }

    fun setOnAddTagListener(listener: onAddTagListener?) {
        this.listener = listener
    }

    /** With [limit] on, at most [maxLength] characters can be typed. */
    fun setInputLimit(limit: Boolean, maxLength: Int) {
        // Turning the limit off sets an empty filter array, which removes any filter the field
        // had.
        input.filters = if (limit) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
    }

    fun setDelayMillis(millis: Long) {
        delayMillis = millis
    }

    override fun onDetachedFromWindow() {
        // Drops a pending report so the listener is not called after the view leaves the window.
        handler.removeCallbacks(reportText)
        super.onDetachedFromWindow()
    }
}
