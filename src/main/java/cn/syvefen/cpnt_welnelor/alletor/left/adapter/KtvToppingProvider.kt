/*
 * Binds a KTV topping chat row by turning the message's "content" extra into emoji-rendered
 * spannable text inside tvContent.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * Provider for item view type 4; all data comes from commonMessage as filled in by super.convert.
 */
class KtvToppingProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override val itemViewType: Int = 4

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_ktv_topping
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val content = commonMessage?.extMap?.get("content").orEmpty()

        val emojiTextView: EmojiTextView? =
            helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        // Emojis are sized to the view's text size in pixels; when the layout lacks tvContent the
        // size is 0 and the built text is discarded, because setText is skipped on null.
        val spannable = EmojiSpanUtils.buildEmojiText(
            context,
            content,
            emojiTextView?.textSize?.toInt() ?: 0
        )
        emojiTextView?.setText(spannable, TextView.BufferType.SPANNABLE)
    }

}
