/*
 * Shows prompt strings with emoji processing. A single EmojiTextWatcher, created lazily from the
 * first bound TextView, is shared by all rows.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.SpannableStringBuilder
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.helper.EmojiTextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DensityUtils2

class ChatTextPromptAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.c_ct_item_text_prompt
) {
    private var emojiTextWatcher: EmojiTextWatcher? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.tv_text_prompt)
        val editable = SpannableStringBuilder(item)
        emojiTextWatcher ?: run {
            emojiTextWatcher = EmojiTextWatcher(textView, DensityUtils2.dpToPx(1f), false)
        }
        // The shared watcher is first pointed at this row's TextView and then processes a fresh
        // SpannableStringBuilder copy of the item, which becomes the row's text.
        emojiTextWatcher?.run {
            bindTextView(textView, false)
            afterTextChanged(editable)
        }
        textView.text = editable
    }
}
