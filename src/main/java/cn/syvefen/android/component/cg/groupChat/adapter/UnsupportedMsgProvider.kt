/*
 * Shows a fixed "this version does not support this message, please upgrade" text for view type
 * 1000, using the text send and receive layouts. After the base binding, it makes the row ignore
 * touches, clicks and long clicks.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UnsupportedMsgProvider : GroupChatBaseProvider()  {
    private val viewType = 1000

    override val itemViewType: Int get() = viewType

    override val extraType: Int get() = R.layout.c_ct_item_provider_text_send

    override val extraLayoutId: Int get() = R.layout.c_ct_item_provider_text_receive

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // getViewOrNull skips the text when a layout has no message_text view, instead of failing.
        helper.getViewOrNull<TextView>(R.id.message_text)?.text = "当前版本不支持该消息，请升级到最新版本"
        // Consuming every touch event keeps the row from reaching any click or long-click
        // handling. The listeners below replace any that super.convert set on itemView.
        helper.itemView.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        helper.itemView.setOnClickListener {  }
        helper.itemView.setOnLongClickListener {
            return@setOnLongClickListener true
        }
    }
}
