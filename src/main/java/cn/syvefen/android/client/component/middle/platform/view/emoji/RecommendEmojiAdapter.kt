/*
 * Renders a row of recommended emojis, turning bracketed symbols or icon resources into image
 * spans. convert first sets the item's end margin, then picks one of three paths by emojiType.
 * buildEmojiText puts an OffsetImageSpan over the text when a drawable exists, and otherwise keeps
 * the plain text.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.emoji3.OffsetImageSpan
import app.emoji3.RecEmojiBean
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.R
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 推荐表情Adapter
 * newUi：c_sv_item_comment_emoji，否则：c_sv_item_recommend_emoji
 */
class RecommendEmojiAdapter(private val newUi: Boolean, data: MutableList<RecEmojiBean>?) : BaseQuickAdapter<RecEmojiBean, BaseViewHolder>(
    if (newUi) R.layout.c_sv_item_comment_emoji else R.layout.c_sv_item_recommend_emoji,
    data
) {

    private val columnCount: Int = 7
    private val emojiSize = 28f
    /**
     * Sets the gap so seven 28dp emojis plus 16dp padding on each side fill the screen width. For
     * example, a 1080px screen at 3x density gives (1080 - 96 - 588) / 6 = 66px between items.
     */
    private val itemSpacing = (DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dpToPx(16f) - columnCount * DisplayUtils.dpToPx(emojiSize)) / (columnCount - 1)
    private val dividerWidth: Int = DisplayUtils.dpToPx(0.5f).toInt()
    private val alpha: Int = 255

    private fun buildEmojiText(drawable: Drawable?, recEmojiBean: RecEmojiBean): SpannableStringBuilder {
        val textBuilder = SpannableStringBuilder(recEmojiBean.emoji)
        drawable?.let {
            it.setBounds(0, 0, DisplayUtils.dpToPx(emojiSize).toInt(), DisplayUtils.dpToPx(emojiSize).toInt())
            val imageSpan = OffsetImageSpan(drawable, dividerWidth, alpha)
            // The span covers the whole emoji string, so the drawable is drawn in place of all of
            // its characters.
            textBuilder.setSpan(imageSpan, 0, recEmojiBean.emoji.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return textBuilder
    }

    override fun convert(holder: BaseViewHolder, item: RecEmojiBean) {
        val tvEmoji = holder.getView<TextView>(R.id.tvEmoji)
        // The last item gets no end margin, so the spacing falls only between items.
        val isLast = holder.layoutPosition == itemCount - 1
        // 设置右间距
        val params = tvEmoji.layoutParams as RecyclerView.LayoutParams
        params.marginEnd = if (isLast) 0 else itemSpacing.toInt()
        tvEmoji.layoutParams = params
        if (item.emojiType == 0 && item.emoji.startsWith("[") && item.emoji.endsWith("]")) {
            // Strips the brackets: "[abc]" becomes the lookup symbol "abc".
            val symbol = item.emoji.substring(1, item.emoji.count() - 1)
            val drawable = ReflectEmojiManager.instance.getDrawableBySymbol(symbol)
            tvEmoji.text = buildEmojiText(drawable, item)
        } else if (item.emojiType == 1) {
            var drawable: Drawable? = null
            try {
                // A failed resource lookup is only printed; with a null drawable, buildEmojiText
                // returns the plain emoji text.
                drawable = context.getDrawable(item.icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, emojiSize.toInt(), emojiSize.toInt())
            }
            tvEmoji.text = buildEmojiText(drawable, item)
        } else { //都不符合，直接展示原始字符串emoji
            tvEmoji.text = item.emoji
        }

    }
}
