/*
 * Renders a notification row in a message list: after the base provider's own binding, it reads
 * the "content" entry from commonMessage's extMap, turns it into emoji-aware spanned text and puts
 * it in the tvContent EmojiTextView.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.text.TextUtils
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class DefaultNotifyMessageProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {
    override val itemViewType: Int get() {
        return 4
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_default
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        var msg = ""
        // msg stays empty when commonMessage, extMap or the "content" entry is missing or empty,
        // so the row then shows blank text.
        commonMessage?.let {
            val content = it.extMap?.get("content")
            if (!TextUtils.isEmpty(content)) {
                msg = content!!
            }
        }
        val textView = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val spannable = EmojiSpanUtils.buildEmojiText(
            context, msg, textView?.textSize?.toInt() ?: 0
        )
        textView?.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
