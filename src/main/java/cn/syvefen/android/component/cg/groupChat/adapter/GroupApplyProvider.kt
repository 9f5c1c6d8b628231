/*
 * Shows the pending join-request prompt (view type 1021) with a fixed text and a visible handle
 * button. Tapping the button routes to the group apply list with the row's group id passed as a
 * long under "group_id".
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Desc 待处理申请列表
 *
 */
class GroupApplyProvider : GroupPromptProvider() {
    override val itemViewType: Int get() {
        return 1021
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_join_group_chat
    }

    private fun openApplyList(message: ImMessage, view: View) {
        SoulRouter.instance().build("/im/GroupApplyListActivity")
            .withLong("group_id", message.groupMsg.groupId.toLong()).navigate()
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data
        // Without a message or groupMsg, the text and handle button are left exactly as the base
        // binding set them.
        if (message == null || message.groupMsg == null) {
            return
        }

        val msgText = helper.getView<TextView>(R.id.text)
        val tvHandle = helper.getView<TextView>(R.id.tv_handle)
        msgText.text = "您有一条新的加群申请"
        tvHandle.visibility = View.VISIBLE
        // Each bind replaces the listener, so a recycled view always opens the list for its
        // current row's group.
        tvHandle.setOnClickListener { view -> openApplyList(message, view) }
    }
}
