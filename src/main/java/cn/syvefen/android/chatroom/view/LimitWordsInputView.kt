/*
 * Wraps an inflated EditText with a counter label that shows the current length over the limit,
 * refreshed after every edit by the first text watcher. setMaxWord installs a MaxLengthFilter that
 * trims incoming text before it lands and reports rejected input to the InputListener, which also
 * hears every change. bindKeyBoardListener sends soft-keyboard show and hide events from
 * KeyboardUtils2 into a posted bottom-margin update and to an optional caller listener, and
 * detaches them when the activity is destroyed.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.emoji2.EmojiTextWatcher
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import app.util2.KeyboardUtils2
import app.util2.ToastUtils

class LimitWordsInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var mEditInputView: EditText? = null
    private lateinit var maxWordsHint: TextView
    /**
     * Only feeds the counter label; the real cap is the filter installed in setMaxWord, which
     * keeps this value in sync. Int.MAX_VALUE here means no limit.
     */
    private var maxWords: Int = 140

    private val keyBordUtil: KeyboardUtils2 = KeyboardUtils2()

    interface KeyBoardStatusListener {
        fun keyBoardShow(index: Int)
        fun keyBordHide(index: Int)
        fun onViewChanged()
    }

    interface InputListener {
        fun onTextChanged(text: String)
        fun onTextLimit(isTop: Boolean)
    }

    init {
        View.inflate(context, R.layout.limit_words_layout, this)
        mEditInputView = findViewById(R.id.edit_input)
        maxWordsHint = findViewById(R.id.hint_max_words)

        val editText: EditText? = mEditInputView
        editText?.addTextChangedListener(object : TextWatcher {
            // Runs after each edit, including setText from contentString. It sends
            // onTextLimit(false) before the new text, so a listener sees true only from the filter
            // rejecting input. The label reads, e.g., "12/140".
            override fun afterTextChanged(editable: Editable?) {
                inputListener?.apply {
                    onTextLimit(false)
                    onTextChanged(editable.toString())
                }
                maxWordsHint.text = String.format("%d/%d", editable?.length ?: 0, maxWords)
            }

            override fun beforeTextChanged(s: CharSequence?, star: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, star: Int, before: Int, count: Int) {}
        })
        editText?.addTextChangedListener(EmojiTextWatcher(mEditInputView, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(), 0xFF))

    }

    /**
     * Posting defers the layout change to the view's message queue, so it runs after the keyboard
     * callback returns.
     */
    private fun postBottomMargin(bottomMargin: Int) {
        post { applyBottomMargin(bottomMargin) }
    }

    private fun applyBottomMargin(bottomMargin: Int) {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // A negative height becomes 0; otherwise dp(35) is subtracted, so a 300px keyboard gives
        // 300 - dp(35). A fresh LayoutParams replaces the old one, so every other margin falls
        // back to 0.
        params.bottomMargin = if (bottomMargin < 0) 0 else bottomMargin - dp(35)
        layoutParams = params
    }

    /**
     * With autoAdjustMargin, the reported height drives the bottom margin on both show and hide.
     * The lifecycle observer removes the keyboard listener on the activity's ON_DESTROY.
     */
    fun bindKeyBoardListener(activity: FragmentActivity?, autoAdjustMargin: Boolean = true, listener: KeyBoardStatusListener? = null) {
        activity?.lifecycle?.addObserver(KeyBordLifeCycleObserver(keyBordUtil))
        keyBordUtil.addListener(activity, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(index: Int) {
                if (autoAdjustMargin) postBottomMargin(index)
                listener?.keyBoardShow(index)
            }

            override fun keyBoardHide(index: Int) {
                if (autoAdjustMargin) postBottomMargin(index)
                listener?.keyBordHide(index)
            }

            override fun onViewChanged() {
                listener?.onViewChanged()
            }
        })
    }

    class KeyBordLifeCycleObserver(private val keyboardUtil: KeyboardUtils2) : LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            keyboardUtil.removeListener()
        }
    }

    fun setAutoShowKeyBord(delay: Long) {
        if (mEditInputView == null) return
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler().postDelayed({ KeyboardUtils2.showKeyboard(mEditInputView) }, delay)
    }

    var contentString: String?
        set(value) {
            mEditInputView?.apply {
                setText(value)
                // Puts the cursor after the new text; null gives empty text with the cursor at 0.
                setSelection(value?.length ?: 0)
            }
        }
        get() = mEditInputView?.text.toString()

    fun setHint(hintText: String?, hintSize: Int? = 15, @ColorRes hintColor: Int? = R.color.color_s_06) {
        val string = SpannableString(hintText ?: "")
        // The true argument makes the size dip, so the default 15 means 15dp; the span covers the
        // whole hint.
        val ageSpan = AbsoluteSizeSpan(hintSize ?: 15, true)
        string.setSpan(ageSpan, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEditInputView?.apply {
            hint = string
            // hintColor must not be null, or !! throws.
            setHintTextColor(resources.getColor(hintColor!!))
        }
    }

    private var inputListener: InputListener? = null

    fun setOnInputListener(listener: InputListener?) {
        this.inputListener = listener
    }

    fun setMaxWord(maxWord: Int, showToast: Boolean = false) {
        if (maxWord >= 0) {
            mEditInputView?.apply {
                // Replaces every existing filter with this single one. The filter only trims later
                // input, not text already present, so the counter can show more than the limit.
                filters = arrayOf<InputFilter>(MaxLengthFilter(maxWord, showToast))
                //光标移到末尾
                val text: CharSequence? = this.text
                setSelection(text?.length ?: 0)
            }
            maxWordsHint.text = "${mEditInputView?.text?.length ?: 0}/$maxWord"
            maxWords = maxWord
        } else {
            // A negative limit hides the counter and leaves whatever filter is already set.
            maxWords = Int.MAX_VALUE
            maxWordsHint.visibility = GONE
        }
    }

    /**
     * 输入框最大长度限制
     * 如果showToast == true,当超出最大长度限制时，进行toast提示
     */
    inner class MaxLengthFilter(private val maxLength: Int, private val showToast: Boolean) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Room left once the replaced range dend - dstart is removed: with max 140, 138 chars
            // and a plain insert, 2 are available.
            val destAvailable: Int = maxLength - (dest.length - (dend - dstart))
            // 不允许许再次输入
            if (destAvailable <= 0) {
                // The toast and onTextLimit(true) fire only when no room is left, not when input
                // is merely trimmed below.
                if (showToast) {
                    ToastUtils.showCharSequence("最多可输入${maxLength}字")
                    inputListener?.onTextLimit(true)
                }
                return ""
            }

            // 允许输入字符串的长度
            if (destAvailable >= end - start) {
                // Returning null keeps the source unchanged.
                return null
            }

            // 允许输入字符串的长度小于要输入的，需要截取
            var truncationLen = destAvailable + start
            // 有补位的情况
            if (Character.isHighSurrogate(source[truncationLen - 1]) &&
                truncationLen - 1 == start
            ) {
                // 最后一位是补位，并且补位开头，代表当前预输入状态的字符串无法再次输入
                return ""
            }

            // 有补位，并且补位不是开头，截取到补位之前
            if (Character.isHighSurrogate(source[truncationLen - 1])) {
                // Continuing the example, inserting "abc" keeps "ab". If the last kept char is the
                // first half of a surrogate pair, the cut moves back one so the pair is not split;
                // if that half is the first source char, nothing fits and "" is returned above.
                truncationLen--
            }
            return source.subSequence(start, truncationLen)
        }
    }

}
