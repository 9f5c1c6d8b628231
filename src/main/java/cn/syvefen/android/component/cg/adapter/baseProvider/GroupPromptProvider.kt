/*
 * Binds a prompt row: after the base bind it sets the time label, and for group messages whose
 * type exceeds 1000 it fills the text from groupMsg.text, falling back to dataMap["content"] and
 * then dataMap["text"].
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.text.TextUtils
import android.widget.TextView
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class GroupPromptProvider : GroupChatBaseProvider() {

    override val layoutId: Int
        get() = R.layout.c_ct_item_group_chat_promt

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        helper.getViewOrNull<TextView>(R.id.tvTime)?.let { tv ->
            bindTimeStamp(helper.layoutPosition, data!!, tv);
        }
        helper.getViewOrNull<TextView>(R.id.text)?.let { text ->
            if ((data?.groupMsg?.type ?: 0) > 1000) {
                var msgText = data!!.groupMsg.text
                if (TextUtils.isEmpty(msgText)) msgText = data.groupMsg.dataMap["content"]
                text.text = if (TextUtils.isEmpty(msgText)) data.groupMsg.dataMap["text"] else msgText
            }
        }
    }

    override val extraLayoutId: Int
        get() = 0

    override val extraType: Int
        get() = 0
}
