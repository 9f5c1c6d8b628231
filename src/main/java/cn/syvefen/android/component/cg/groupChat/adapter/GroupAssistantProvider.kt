/*
 * Binds group assistant rows (view type 1028). The JSON in dataMap "actionList" is parsed into
 * GroupAssistantBtnInfo items and given, with the group id, to GroupAssistantBtnView.
 * groupMsg.text is then shown in tvContent. extraType is 0, and the extra layout is the same
 * resource as the main layout.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import app.im3.JsonUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupAssistantBtnInfo
import cn.syvefen.android.component.group.widget.GroupAssistantBtnView
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群助手Provider
 *
 */
class GroupAssistantProvider : GroupChatBaseProvider() {

    override val itemViewType: Int get() {
        return 1028
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_assistant
    }

    override val extraType: Int get() {
        return 0
    }

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_group_assistant
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // A row without data gets only the base binding.
        val message = item.data ?: return
        bindActions(helper, message)
    }

    private fun bindActions(holder: BaseViewHolder, message: ImMessage) {
        val actionString = message.groupMsg.dataMap?.get("actionList")
        // A null or empty action list skips the button setup, leaving the button view as it was,
        // but the content text below is still set.
        if (!actionString.isNullOrEmpty()) {
            val actionList = JsonUtils.fromJsonList(actionString, GroupAssistantBtnInfo::class.java)
            val groupAssistBtnView = holder.getView<GroupAssistantBtnView>(R.id.groupAssistBtnView)
            groupAssistBtnView.setButtons(message.groupMsg.groupId, actionList)
        }
        holder.setText(R.id.tvContent, message.groupMsg.text)
    }
}
