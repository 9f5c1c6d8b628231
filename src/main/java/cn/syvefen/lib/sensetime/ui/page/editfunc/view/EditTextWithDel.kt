/*
 * Wraps an edit field and a delete icon in a FrameLayout. A TextWatcher shows the icon only while
 * there is text, then passes each change to mOnTextChangedListener. Tapping the icon clears the
 * field through ClearClickListener, and that runs the same watcher, so clearing both hides the
 * icon and notifies the listener. The public setters act directly on the inner EditText: they
 * place text with the cursor at its end, switch between single-line and multi-line modes, toggle
 * the cursor, and focus the field with the soft keyboard.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.EditLayoutEdittextWithDelBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.util2.KeyboardUtils2

class EditTextWithDel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context,attrs) {

    /**
     * Inflating attaches the layout to this view. The init block reads binding first, so inflation
     * happens during construction.
     */
    private val binding by lazy { EditLayoutEdittextWithDelBinding.bind(View.inflate(context,
        R.layout.edit_layout_edittext_with_del,this)) }
    var mOnTextChangedListener:OnTextChangedListener? = null
    init {
        binding.etContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivContentDel.ensureGone()
                } else {
                    binding.ivContentDel.ensureVisible()
                }
                // Runs after the icon update on every change, including those made by
                // setTextContent, setMaxLines and the delete icon.
                mOnTextChangedListener?.afterTextChanged(binding.etContent)
            }
        })
        binding.ivContentDel.setOnClickListener(ClearClickListener(binding.ivContentDel,500,this))
    }

    fun setTextContent(text: String?) {
        binding.etContent.setText(text)
        // Puts the cursor after the new text. Null or empty text gives position 0.
        binding.etContent.setSelection(if (text.isNullOrEmpty()) 0 else text.length)
    }

    fun setEditCursorVisible(cursorVisible: Boolean) {
        binding.etContent.isCursorVisible = cursorVisible
    }

    fun setMaxLines(maxLines: Int) {
        val text = binding.etContent.text.toString()
        // Writing the text back fires the watcher, so the listener gets a callback even when the
        // content is unchanged.
        binding.etContent.setText(text)
        if (maxLines > 1) {
            binding.etContent.maxLines = maxLines
            binding.etContent.isSingleLine = false
            // Only the multi-line branch moves the cursor to the end. The single-line branch
            // relies on end ellipsizing instead.
            binding.etContent.setSelection(binding.etContent.length())
        } else {
            binding.etContent.maxLines = 1
            binding.etContent.isSingleLine = true
            binding.etContent.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun focusAndShowKeyboard() {
        binding.etContent.requestFocus()
        KeyboardUtils2.showKeyboardForView(binding.etContent)
    }

    interface OnTextChangedListener {
        fun afterTextChanged(editText: EditText)
    }

    /** Clears the input, ignoring clicks that come within [delay] ms of the previous one. */
    class ClearClickListener(private val v: View, private val delay: Long, private val editTextWithDel: EditTextWithDel):View.OnClickListener {

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            // Ignored clicks do not update the stored time. With a delay of 500, clicks at 1000,
            // 1400 and 1501 ms run, are skipped, and run again, because 1501 − 1000 = 501 > 500.
            if (currentTime - v.getLastClickTime() > delay) {
                v.setLastClickTime(currentTime)
                v as ImageView
                // Setting empty text fires the watcher, which hides this icon and notifies
                // mOnTextChangedListener.
                editTextWithDel.binding.etContent.setText("")
            }
        }
    }
}
