/*
 * Renders group-manager change prompts, item view type 1017, in the group chat list. convert picks
 * one of two renderers by whether the current user is the operator named in groupMsg.userId: the
 * operator sees a member-list notice, and everyone else sees a sentence built around the sender.
 * Both renderers read the allUserList JSON and operateType from the message's dataMap. An
 * operateType of "1" selects the become-manager wording, and any other value selects the removal
 * wording. For a promotion that includes the current user, a coloured, clickable tip is appended,
 * and clicking it opens the group manager screen only if that user can manage the group.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.context.AppHolder
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMyInfoInGroup
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import span.ColorClickableSpan
import app.util2.SharedPrefs

class GroupManagerPromptProvider: GroupPromptProvider() {
    /**
     * Two-space gap placed between the sentence and the appended tip.
     */
    private val spaceText = "  "
    /**
     * operateType value that selects the become-manager wording; any other value, including a
     * missing one, selects the removal wording.
     */
    private val becomeManagerOperateType = "1"


    private fun appendManagerTip(holder: BaseViewHolder, builder: SpannableStringBuilder, userList: List<ImUserBean>) {
        val textView = holder.getView(R.id.text) as TextView
        // Set when the current user's id matches any userId in the list, so the tip is only shown
        // to users who are among those promoted.
        var morethan = false
        for (user in userList) {
            if ("${user.userId}" == UserSession.getCurrentUserId()) {
                morethan = true
            }
        }
        if (!morethan) {
            return
        }
        builder.append(spaceText)
        builder.append(AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_tip3))
        val managerTipColor = when {
            // Night mode and day mode use different tip colours.
            SharedPrefs.getBooleanById(R.string.sp_night_mode) -> {
                Color.parseColor("#20A6AF")
            }
            else -> {
                Color.parseColor("#25d4d0")
            }
        }
        // Both spans are measured back from the builder's end, so they cover only the tail of the
        // tip3 string: the colour covers the last two characters and the click area the last four.
        builder.setSpan(ForegroundColorSpan(managerTipColor), builder.length - 2, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the clickable span receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        builder.setSpan(ManagerSpanClickListener(), builder.length - 4, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    private fun showManagerNotice(holder: BaseViewHolder, message: ImMessage) {
        try {
            val allUserListStr = message.groupMsg?.dataMap?.get("allUserList")
            val operateTypeStr = message.groupMsg?.dataMap?.get("operateType")
            // Nothing is drawn when allUserList is missing or empty.
            if (!allUserListStr.isNullOrEmpty()) {
                val textView = holder.getView(R.id.text) as TextView
                val title = AppHolder.getContext().resources.getString(R.string.c_ct_group_manager_head)
                val userList = JsonUtils.fromJsonList(allUserListStr, ImUserBean::class.java) as ArrayList<ImUserBean>
                val end = when(becomeManagerOperateType == operateTypeStr) {
                    true -> AppHolder.getContext().resources.getString(R.string.c_ct_group_manager_end)
                    false -> AppHolder.getContext().resources.getString(R.string.c_ct_group_manager_remove_end)
                }
                // A missing groupMsg.userId is passed as "0".
                val builder = GroupInviteTextBuilder.buildMemberListSpannable(title, end, message.groupMsg?.userId ?: "0", userList, true)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = builder
            }
        } catch (e: Exception) {

        }
    }

    private fun showManagerChangePrompt(holder: BaseViewHolder, message: ImMessage) {
        try {
            val allUserListStr = message.groupMsg?.dataMap?.get("allUserList")
            val operateTypeStr = message.groupMsg?.dataMap?.get("operateType")
            if (!allUserListStr.isNullOrEmpty()) {
                val textView = holder.getView(R.id.text) as TextView
                val userList = JsonUtils.fromJsonList(allUserListStr, ImUserBean::class.java)
                val builder = when(becomeManagerOperateType == operateTypeStr) {
                    true -> {
                        val middle = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_tip2)
                        val end = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_tip4)
                        val start = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_tip1)

                        // Only the promotion branch appends the tip; appendManagerTip itself
                        // checks whether the current user is in the list.
                        GroupInviteTextBuilder.buildSenderSpannable(start, middle, end, message.groupMsg?.userId ?: "0", userList).apply {
                            appendManagerTip(holder, this, userList)
                        }
                    }
                    false -> {
                        val middle = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_remove_tip2)
                        val end = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_remove_tip4)
                        val start = AppHolder.getContext().resources.getString(R.string.c_ct_tobe_manager_tip1)

                        GroupInviteTextBuilder.buildSenderSpannable(start, middle, end, message.groupMsg?.userId ?: "0", userList)
                    }
                }
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = builder
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Returns before any branching when the message is null or its dataMap is null or empty, so
     * neither renderer runs.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data ?: return
        val data = message.groupMsg?.dataMap
        if (data == null || data.isEmpty()) {
            return
        }
        if (message.groupMsg.type == 1017) {
            when (UserSession.getCurrentUserId() == message.groupMsg.userId) {
                true -> showManagerNotice(helper, message)
                false -> showManagerChangePrompt(helper, message)
            }
            return
        }
    }

    override val itemViewType: Int get() = 1017

    override val layoutId: Int get() = R.layout.c_ct_item_group_chat_promt

    class ManagerSpanClickListener : ColorClickableSpan() {
        override fun onClick(widget: View) {
            // Navigation happens only when a GroupChatDriver instance exists and the user's group
            // info reports canManage; otherwise the tap does nothing. enableCreateChat is passed
            // as allCreateTime and defaults to 0 when group info is unavailable.
            if (GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup()?.canManage() } == true) {
                SoulRouter.instance().build("/chat/groupManager")
                    .withString("groupId", GroupChatDriver.getInstance()?.groupId)
                    .withInt("allCreateTime", GroupChatDriver.getInstance()?.let { it.getGroupInfo()?.enableCreateChat } ?: 0)
                    .navigate()
            }
        }
    }


}
