/*
 * Renders the group-invite system prompt in one of two forms, chosen by the message's dataMap. It
 * compares the current user id with the value getGroupName returns for the message. On a match,
 * renderOpenInvite builds a header-plus-tip line with no member names. Otherwise renderOtherInvite
 * parses the single user in userModel and lists that user before an ending text. Both forms pick
 * their wording by whether operateType equals "1", and both build the text with
 * GroupInviteTextBuilder.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.im3.JsonUtils
import app.context.AppHolder
import app.profile.UserSession

class InviteMsgProvider : GroupPromptProvider() {
    override val itemViewType: Int get() {
        return  1018
    }

    private  val openOperateType: String = "1" // 1-开启

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message: ImMessage? = item.data
        // Messages without a non-empty dataMap keep whatever the base prompt provider rendered.
        if (!(message?.groupMsg?.dataMap != null && !message.groupMsg.dataMap.isEmpty())) {
            return
        }
        val currUserId = UserSession.getCurrentUserId()
        val groupName = getGroupName(message)
        if (currUserId == groupName) {
            renderOpenInvite(helper, message)
        } else {
            renderOtherInvite(helper, message)
        }
    }


    // 自己开启或关闭
    private fun renderOpenInvite(helper: BaseViewHolder, message: ImMessage) {
        try {
            val view = helper.getView<TextView>(R.id.text)
            val operateType = message.groupMsg?.dataMap?.get("operateType")
            var headText = AppHolder.getContext().resources.getString(R.string.c_ct_open_invite_head)
            // Any operateType other than "1", including a missing one, selects the close wording.
            if (openOperateType != operateType) {
                headText = AppHolder.getContext().resources.getString(R.string.c_ct_close_invite_head)
            }
            val endText = AppHolder.getContext().resources.getString(R.string.c_ct_invite_end_tip)
            // An empty member list is passed, so the result holds only the header and ending
            // texts.
            val ssb: SpannableStringBuilder = GroupInviteTextBuilder.buildMemberListSpannable(
                headText, endText, "",
                ArrayList<ImUserBean>(), true,
            )
            // LinkMovementMethod is needed for any clickable spans in the built text to react to
            // taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = ssb
        } catch (e: Exception) {
        }
    }

    // 其他人开启或关闭
    private fun renderOtherInvite(helper: BaseViewHolder, message: ImMessage) {
        try {
            val invitedUserList: String? = message.groupMsg?.dataMap?.get("userModel")
            val operateType =message.groupMsg?.dataMap?.get("operateType")
            // An empty or missing userModel skips rendering entirely.
            if (!TextUtils.isEmpty(invitedUserList)) {
                val view = helper.getView<TextView>(R.id.text)
                // userModel is parsed as one ImUserBean object, not an array, and is then wrapped
                // in a one-element list.
                val toUserList = JsonUtils.fromJson2(
                    invitedUserList,
                    ImUserBean::class.java
                )
                var endText = AppHolder.getContext().resources.getString(R.string.c_ct_other_invite_end1)
                if (openOperateType != operateType) {
                    endText = AppHolder.getContext().resources.getString(R.string.c_ct_other_invite_end2)
                }
                val userList = ArrayList<ImUserBean>()
                userList.add(toUserList)
                val ssb: SpannableStringBuilder = GroupInviteTextBuilder.buildMemberListSpannable("", endText, "",
                    userList, true
                )
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = ssb
            }
        } catch (e: Exception) {
        }
    }
}
