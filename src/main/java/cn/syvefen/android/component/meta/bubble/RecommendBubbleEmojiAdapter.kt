/*
 * Binds each string into a fixed-width cell. Items wrapped in square brackets are looked up by
 * their inner symbol through ReflectEmojiManager and drawn as an AlphaImageSpan over the whole
 * text, and unknown symbols or plain strings are shown as text. Cell width is the container's
 * measured width divided by spanCount. The public constructor therefore has to be used, because
 * the protected no-arg one leaves containerView uninitialized and spanCount at zero.
 */
package cn.syvefen.android.component.meta.bubble

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.R
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import span.AlphaImageSpan
import app.util2.DisplayUtils

/**
 * Items are plain text or "[symbol]" emoji codes, each shown in a c_sv_item_recommend_emoji row.
 */
class RecommendBubbleEmojiAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_sv_item_recommend_emoji) {
    private var spanCount: Int =
        0
    private lateinit var containerView: View
    private var spanWidth = 0
    private var spanHeight = 0

    constructor(spanCount: Int, containerView: View) : this() {
        this.spanCount = spanCount
        this.containerView = containerView
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvEmoji = holder.getView<TextView>(R.id.tvEmoji)
        val params = tvEmoji.layoutParams as RecyclerView.LayoutParams
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT
        // Integer division: 1080 / 8 = 135 px. If the container has not been measured yet, its
        // width is 0 and so is every cell.
        params.width = (containerView.measuredWidth / spanCount)
        tvEmoji.gravity = Gravity.CENTER
        tvEmoji.setLayoutParams(params)

        if (item.startsWith("[") && item.endsWith("]")) {
            // Strips the brackets, so "[abc]" becomes "abc" and "[]" becomes an empty symbol.
            val i = item.substring(1, item.length - 1)
            val drawable =
                ReflectEmojiManager.instance.getDrawableBySymbol(i)
            if (drawable != null) {
                // The drawable gets fixed 24dp square bounds, whatever the cell width is.
                drawable.setBounds(
                    0,
                    0,
                    DisplayUtils.dpToPx(24f).toInt(),
                    DisplayUtils.dpToPx(24f).toInt()
                )
                val sb = SpannableStringBuilder(item)
                val span =
                    AlphaImageSpan(
                        drawable,
                        spanWidth,
                        spanHeight
                    )
                // The span covers every character, so the bracketed code is displayed as the image
                // instead of text.
                sb.setSpan(span, 0, item.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvEmoji.text = sb
            } else {
                tvEmoji.text = item
            }
        } else {
            tvEmoji.text = item
        }
    }
}
