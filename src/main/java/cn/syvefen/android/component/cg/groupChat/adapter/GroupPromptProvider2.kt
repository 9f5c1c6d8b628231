/*
 * Renders the unfriendly-invite prompt row (view type 2019). All text and span handling is
 * delegated to GroupInviteTextBuilder.buildUnfriendlyInviteSpan, which receives the TextView
 * itself rather than returning text.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupPromptProvider2 : GroupPromptProvider() {

    override val itemViewType: Int get() {
        return 2019
    }


    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data ?: return
        // A null groupMsg, a null dataMap or an empty map all return early, leaving the TextView
        // as it was.
        if (message.groupMsg?.dataMap.isNullOrEmpty()){
            return
        }
        val content = helper.getView<TextView>(R.id.text)
        GroupInviteTextBuilder.buildUnfriendlyInviteSpan(content, message)
    }
}
