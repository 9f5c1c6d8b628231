/*
 * Binds recall notices, item view type 1008, in group chat. The name shown is the sender's
 * signature from userInfoMap, replaced by the group alias from GroupChatDbManager when one exists.
 * When dataMap["hideText"] is "true", the row collapses to almost no height with no margins. A
 * recallType of "2" shows groupMsg.text as it is; otherwise the row says either that you recalled
 * a message or that the named member did. A re-edit button appears only when the message's
 * callType extra is "1", and it hands the message back to GroupChatDriver.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.context.AppHolder
import app.groupchat.message.getSenderId
import app.profile.UserSession
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecallMsgProvider : GroupPromptProvider() {
    private val messageType = 1008

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data
        var signature = message?.groupMsg?.userInfoMap?.get("signature")
        val senderId = message.getSenderId()
        val gid = message?.groupMsg?.groupId
        val alias = GroupChatDbManager.getAlias(gid, senderId)
        if (alias.isNotEmpty()) {
            signature = alias
        }
        val recallType = message!!.groupMsg.dataMap["recallType"]
        val hideText = message.groupMsg.dataMap["hideText"]
        (helper.itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            when (hideText) {
                "true" -> {
                    // 0.1 dp becomes 0.1 × density pixels before truncation, so at density 3.0 it
                    // is 0.3 and the height ends up as 0 px.
                    it.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, Resources.getSystem().displayMetrics).toInt()
                    it.setMargins(0, 0, 0, 0)
                }
                else -> {
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.topMargin = 8.dp()
                    it.bottomMargin = 8.dp()
                }
            }
            // Reassigning the params makes the view apply the changed height and margins.
            helper.itemView.layoutParams = it
        }
        when {
            !TextUtils.isEmpty(recallType) && "2" == recallType -> {
                helper.setText(R.id.text, message.groupMsg.text)
            }
            else -> {
                helper.setText(R.id.text, when {
                    // The current user is recognised by comparing message.from, not the senderId
                    // used for the alias lookup.
                    message.from == UserSession.getCurrentUserId() -> AppHolder.getContext().resources.getString(R.string.c_ct_you_recall_a_message)
                    else -> {
                        String.format(AppHolder.getContext().resources.getString(R.string.c_ct_group_msg_other_recall_a_message), signature)
                    }
                })
            }
        }
        if (message.getExt<String>("callType") == "1") {
            helper.setVisible(R.id.tv_redit, true)
            val tvRedit = helper.getView<View>(R.id.tv_redit)
            tvRedit.setOnClickListener(ReeditClickListener(tvRedit, 500, message))
        } else {
            helper.setGone(R.id.tv_redit, true)
        }
    }

    override val itemViewType: Int get() = messageType

    override val layoutId: Int get() = R.layout.c_ct_item_chat_withdraw

    class ReeditClickListener(private val clickView: View, private val interval: Long, private val message: ImMessage) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickView.getLastClickTime() >= interval) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REEDIT_RECALL_MSG, message)
            }
            // Unlike the map listeners, the last click time is updated on every tap, including
            // ignored ones, so steady tapping faster than the interval keeps blocking the
            // dispatch.
            clickView.setLastClickTime(currentTime)
        }
    }
}
