/*
 * Turns emoji tags typed into editable text into inline image spans and records every tag found.
 * After each edit, afterTextChanged rescans the whole text from the start. A tag runs from '[' to
 * ']', or from 'δ' to 'Δ'. Each closed tag is added to the tags list as "[key]". When the text is
 * a SpannableStringBuilder and a drawable is found for the key, the tag is covered by an
 * AlphaImageSpan built with spanDelta and spanAlpha. getEmojiTags returns the list from the latest
 * scan.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.widget.TextView

import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.square.post.input.RingSmileUtils


import span.AlphaImageSpan

open class EmojiTextWatcher(
    textView: TextView?,
    private var spanDelta: Int,
    private var spanAlpha: Int
) : TextWatcher {
    private val sizeMargin = 10
    private val altOpenChar = 'δ'
    private val altCloseChar = 'Δ'
    private var tags: ArrayList<String>? = ArrayList()
    /**
     * Emoji edge in pixels is the view's text size truncated plus sizeMargin, e.g. 42.0px text
     * gives 52; with no TextView it is just 10.
     */
    private var emojiSize: Int = (textView?.textSize?.toInt() ?: 0) + sizeMargin
    private var context: Context? = textView?.context
    private var useStaticSpan = false

    /**
     * 获取文本中的表情标签
     */
    fun getEmojiTags(): ArrayList<String>? = tags

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Clearing first makes the list reflect only the current text, not earlier edits.
        tags?.clear()
        val length = s.length
        var startPoint = -1
        var altStartPoint = -1
        for (index in 0 until length) {
            /**
             * 文本中的表情标签使用[]包含的
             * 遍历每个文字，找到[]中的内容，作为标签
             */
            if (s[index] == '[') {
                // A later '[' replaces the open position, so in "[a[b]" only "b" becomes the key.
                startPoint = index
            } else if (s[index] == altOpenChar) {
                altStartPoint = index
            } else if (startPoint != -1 && s[index] == ']') {
                // Example: in "hi[smile]" '[' is at 2 and ']' at 8, so the key is "smile",
                // "[smile]" is stored and the span covers 2 until 9, both brackets included.
                val key = s.subSequence(startPoint + 1, index).toString()
                tags?.add("[${key}]")
                // An ImageSpan already touching the closing bracket means this tag was converted
                // on an earlier pass, so no second span is stacked on it.
                val spans = s.getSpans(index, index, ImageSpan::class.java)
                if (spans.isEmpty() && s is SpannableStringBuilder) {
                    // 转换为表情
                    val drawable =
                        ReflectEmojiManager.instance.getDrawableBySymbol(key)
                    drawable?.let {
                        it.setBounds(0, 0, emojiSize, emojiSize)
                        if (useStaticSpan) {
                            s.setSpan(
                                AlphaImageSpan(it, spanDelta, spanAlpha),
                                startPoint,
                                index + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            s.setSpan(
                                AlphaImageSpan(it, spanDelta, spanAlpha),
                                startPoint,
                                index + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                startPoint = -1
            } else if (altStartPoint != -1 && s[index] == altCloseChar) {
                // Unlike the bracket form, image spans at the closing mark are removed and a new
                // span is set, so each pass replaces the image.
                val spans = s.getSpans(index, index, ImageSpan::class.java)
                if (spans.isNotEmpty()) {
                    val imageSpans = s.getSpans(index, index, ImageSpan::class.java)
                    imageSpans.forEach { span -> s.removeSpan(span) }
                }
                val key = s.subSequence(altStartPoint + 1, index).toString()
                // Alternate tags are still recorded in square-bracket form.
                tags?.add("[${key}]")
                if (s is SpannableStringBuilder) {
                    // 转换为表情
                    val drawable =
                        RingSmileUtils.getSmiledDrawable(context, key, emojiSize - sizeMargin)
                    drawable?.let {
                        if (useStaticSpan) {
                            s.setSpan(
                                AlphaImageSpan(it, spanDelta, spanAlpha),
                                altStartPoint,
                                index + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            s.setSpan(
                                AlphaImageSpan(it, spanDelta, spanAlpha),
                                altStartPoint,
                                index + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                altStartPoint = -1
            }
        }
    }
}
