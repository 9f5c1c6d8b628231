/*
 * Supplies the group prompt layout for chat rows whose item view type is 1036, with no binding
 * logic of its own.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.chat.R

class GroupPromptProvider : cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatItemProvider() {
    override val layoutId: Int
        get() = R.layout.c_ct_item_group_chat_promt
    override val itemViewType: Int
        get() = 1036
}
