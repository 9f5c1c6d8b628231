/*
 * Shows guidance replies as rows of replyMsg text. It reports the bean of a tapped row through
 * clickCallback, which the owner assigns after construction.
 */
package cn.syvefen.android.component.chat.adapter

import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatBuzzGuidanceAdapter : BaseQuickAdapter<ChatBuzzReplyBean, BaseViewHolder>(
    R.layout.c_ct_item_buzz_guidance
) {
    var clickCallback: ((ChatBuzzReplyBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ChatBuzzReplyBean) {
        holder.apply {
            setText(R.id.content_text, item.replyMsg)
            // The listener is set again on every bind so that a recycled row reports its current
            // item. If no callback is set, taps do nothing.
            itemView.setOnClickListener { v ->
                if (clickCallback != null) {
                    clickCallback?.invoke(item)
                }
            }
        }
    }
}
