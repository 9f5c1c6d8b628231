/*
 * Binds a group prompt row with view type 1013. It shows a prompt text and then a timestamp
 * through the base class's bindTimeStamp. Messages with no data or no data map leave the row as
 * the base convert left it.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PromptMsgProvider2() : GroupPromptProvider() {

    private var viewType = 1013

    override val itemViewType: Int get() {
        return viewType
    }
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data ?: return
        val datamap = data.groupMsg?.dataMap
        if (datamap == null) {
            return
        } else {
            // Whether the "promptContent" key exists decides which text is used, not its value.
            // Without the key, the group message text is used, or an empty string if that is null.
            val msgPrompt = if (datamap.containsKey("promptContent")) {
                datamap["promptContent"].toString()
            } else {
                data.groupMsg?.text ?: ""
            }
            helper.setText(R.id.text, msgPrompt)
            // The adapter position is passed along so bindTimeStamp can decide about the time
            // label for this row.
            bindTimeStamp(
                helper.bindingAdapterPosition,
                data,
                helper.getView<TextView>(R.id.tvTime)
            )
        }
    }
}
