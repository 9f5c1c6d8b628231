/*
 * Shows a bound text in a header view with a character counter that treats each emoji token as one
 * character. Taps on the text are debounced and passed to onClickCallback. bindContent sets the
 * text, attaches an EmojiTextWatcher, enables scrolling and the tap handler, and then writes the
 * count. isPointInside lets callers hit-test the text area.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.emoji2.EmojiTextWatcher
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchBoardEditHeadViewBinding
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.util2.DisplayUtils

class BoardEditHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked from the text view's click handler set in bindContent; while null, accepted taps do
     * nothing.
     */
    var onClickCallback: (() -> Unit)? = null

    /**
     * 另一种表情的起止标记
     */
    private val startMark = 'δ'
    /**
     * Together with startMark, delimits the second emoji token form that visibleLength counts,
     * alongside bracketed names.
     */
    private val endMark = 'Δ'

    fun getContent() : String{
        return binding?.tvContent?.text.toString()
    }

    /**
     * 计算字数，每个表情计为一个字
     */
    private fun visibleLength(text: String?): Int {
        if (text.isNullOrEmpty()) return 0
        var count = 0
        var result = text
        var start = -1
        var start2 = -1
        // Single scan: '[' or startMark records where a token opens. The matching closer removes
        // every identical token from result and adds one to count for each closer seen. Unmatched
        // openers stay in result and count as plain characters.
        for (i in 0 until text.length) {
            if (text[i] == '[') {
                start = i
            } else if (text[i] == startMark) {
                start2 = i
            } else if (start != -1 && text[i] == ']') {
                val emojiName = text.subSequence(start + 1, i).toString()
                val emojiString = "[$emojiName]"
                result = result?.replace(emojiString, "", ignoreCase = false)
                start = -1
                count++
            } else if (start2 != -1 && text[i] == endMark) {
                val emojiName = text.subSequence(start2 + 1, i).toString()
                val emojiString = "$startMark$emojiName$endMark"
                result = result?.replace(emojiString, "", ignoreCase = false)
                start2 = -1
                count++
            }
        }
        // Example: "ab[smile]c" drops "[smile]" to leave "abc", so 3 + 1 = 4. Null or empty text
        // has already returned 0.
        return (result?.length ?: 0) + count
    }


    private var binding: CVpSpeedMatchBoardEditHeadViewBinding? = null
    private var textWatcher: EmojiTextWatcher? = null

    init {
        // Inflates and attaches the layout to this view, so binding is set before any other method
        // runs.
        binding = CVpSpeedMatchBoardEditHeadViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 绑定内容并显示字数
     */
    fun bindContent(content: String?) {
        binding?.tvContent?.setText(content)
        textWatcher = EmojiTextWatcher(binding?.tvContent, DisplayUtils.dpToPx(1f).toInt(), 255);
        binding?.tvContent?.addTextChangedListener(textWatcher)

        binding?.tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        binding?.tvContent?.let { contentView ->
            contentView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap are dropped unless the view is
                // Checkable. The timestamp is updated only when a tap is accepted.
                if (currentTimeMillis - contentView.getLastClickTime() > 800L || contentView is Checkable) {
                    contentView.setLastClickTime(currentTimeMillis)
                    onClickCallback?.invoke()
                }
            }
        }
        val showCount = visibleLength(content)
        binding?.tvCount?.text = "$showCount/200"

    }

    /**
     * x and y are compared with the text view's on-screen position, so callers need
     * screen-relative values such as raw touch coordinates. Points on the edges count as inside.
     */
    fun isPointInside(x: Float, y: Float): Boolean {
        val location = IntArray(2)
        binding?.tvContent?.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + (binding?.tvContent?.measuredWidth ?: 0)
        val bottom = top + (binding?.tvContent?.measuredHeight ?: 0)

        return x >= left && x <= right && y >= top && y <= bottom
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.tvCount?.removeTextChangedListener(textWatcher)

    }

}
