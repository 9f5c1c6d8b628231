/*
 * Shows a group prompt message followed by a colored, clickable invite link that starts inviting
 * friends into the current group.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.lib.utils.ext.stringToInt
import app.groupchat.util.getGroupInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInvitePromptProvider : GroupPromptProvider() {
    override val itemViewType: Int get() {
        return 1031
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // The message text falls back to an empty string, so the invite link still appears when
        // the message has no text.
        SpanUtils.with(helper.getView<TextView>(R.id.text))
            .append(item.data?.groupMsg?.text ?: "")
            .append("去邀请")
            .setForegroundColor(helper.itemView.context.resources.getColor(R.color.color_s_01))
            .setClickSpan(GroupInviteSpan())
            .create()
    }

    class GroupInviteSpan : ClickableSpan() {
        /**
         * Group id and member count are read from the current GroupChatDriver's group info at
         * click time, not at bind time.
         */
        override fun onClick(widget: View) {
            //点击邀请好友
            GroupUtil.inviteJoinGroup(GroupChatDriver.getInstance()?.getGroupInfo()?.groupId.toString(),
                GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt.stringToInt())
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling from super but turns off the underline that ClickableSpan
            // draws.
            ds.isUnderlineText = false
        }
    }
}
