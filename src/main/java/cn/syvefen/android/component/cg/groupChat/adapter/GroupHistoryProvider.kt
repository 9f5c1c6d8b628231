/*
 * Shows the chat-history prompt row (view type 1025) by copying groupMsg.text into tvHistory.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Desc 聊天记录类型提示
 *
 */
class GroupHistoryProvider : GroupPromptProvider() {

    override val itemViewType: Int get() {
        return 1025
    }


    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_history
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // With no data or no groupMsg it returns early and leaves tvHistory untouched. A null text
        // shows an empty string.
        val message = item.data ?: return
        if (message.groupMsg == null) {
            return
        }
        val tvHistory = helper.getView<TextView>(R.id.tvHistory)
        tvHistory.text = message.groupMsg?.text ?: ""
    }
}
