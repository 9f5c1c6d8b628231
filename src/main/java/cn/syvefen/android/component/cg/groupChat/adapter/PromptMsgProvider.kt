/*
 * Shows a plain group prompt line using the dataMap "promptContent" entry when it is present.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PromptMsgProvider : GroupPromptProvider() {

    override val itemViewType: Int get() {
        return 1019
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // let is called without a safe call, so a null map reaches the block and the null check
        // there sends it to the fallback.
        helper.setText(R.id.text, item.data?.groupMsg?.dataMap.let {
            if (it != null && it.containsKey("promptContent")) {
                it["promptContent"]
            } else {
                // Without a promptContent key, the text falls back to the group message's own text
                // field.
                item.data?.groupMsg?.text
            }
        })
    }
}
