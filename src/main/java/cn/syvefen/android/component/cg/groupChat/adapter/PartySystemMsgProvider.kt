/*
 * Shows the plain text of party system messages, item view type 1033, in a group chat prompt row.
 * After the base binding, updateSystemMsgText writes dataMap["text"] into the text view, or an
 * empty string when that key is absent. Rows with any other groupMsg.type, or with no data, are
 * left unchanged, and failures are only logged.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger

class PartySystemMsgProvider : GroupPromptProvider() {

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        updateSystemMsgText(item, helper)
    }

    override val itemViewType: Int get() = 1033

    private fun updateSystemMsgText(
        entity: ChatMsgEntity?,
        holder: BaseViewHolder
    ) {
        runCatching {
            val msg = entity?.data ?: return
            if (msg.groupMsg.type == 1033) {
                val textView = holder.getView(R.id.text) as TextView
                val data = msg.groupMsg.dataMap
                data?.let {
                    textView.text = it["text"] ?: ""
                }
            }
        }.getOrElse {
            Logger.d("GroupPartySystemMsgProvider~~~")
        }
    }

}
