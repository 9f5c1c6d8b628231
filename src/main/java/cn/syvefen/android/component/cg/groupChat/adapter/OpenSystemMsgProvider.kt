/*
 * Shows a group system prompt whose text comes straight from the message's dataMap "text" entry,
 * but only for messages whose group type is 1032.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger

class OpenSystemMsgProvider : GroupPromptProvider() {
    override val itemViewType: Int get() {
        return  1032
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        renderText(item, helper)
    }


    private fun renderText(entity: ChatMsgEntity, helper: BaseViewHolder) {
        try {
            val data = entity.data ?: return
            // The type is checked again here even though this provider is registered for 1032.
            if (data.groupMsg.type == 1032) {
                val view = helper.getView<TextView>(R.id.text)
                val map = data.groupMsg.dataMap
                if (map != null) {
                    val text = map["text"]
                    // A missing "text" entry shows an empty string. A null map leaves the view's
                    // text unchanged.
                    view.text = (text ?: "")
                }
            }
        } catch (e: Throwable) {
            // Any Throwable while rendering is caught and only logged.
            Logger.d("GroupOpenSystemMsgProvider~~~")
        }
    }
}
