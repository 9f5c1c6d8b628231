/*
 * Renders the group invite prompt row (view type 1004) in the chat list. convert runs the base
 * binding and then bindMessage. bindMessage picks the inviter branch when the current user id
 * equals getGroupName(message), and the others branch otherwise. Both branches read string fields
 * from groupMsg.dataMap, parse JSON member lists into GroupMemberSimpleInfo, and pass them to
 * GroupInviteTextBuilder to build the text. Every step runs inside runCatching, so a malformed
 * payload throws nothing out of the adapter and simply leaves the text unset.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClickableSpanTouchListener
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 聊天列表prompt
 */
class GroupAddUserProvider : GroupPromptProvider() {

    override val itemViewType: Int get() {
        return 1004
    }

    /**
     * Matched against dataMap "firstCreateGroup". A missing key defaults to "0", so only an
     * explicit "1" counts as the group's first creation.
     */
    private val firstCreateFlag = "1"

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bindMessage(item, helper)
    }


    private fun bindMessage(entity: ChatMsgEntity, holder: BaseViewHolder) {
        val message = entity.data
        kotlin.runCatching {
            message?.run {
                // The branch choice rests only on this equality. A null message skips both
                // branches through the safe call.
                if (UserSession.getCurrentUserId() == getGroupName(this)) {
                    setInviterView2(holder, this)
                } else {
                    setOthersView2(holder, this)
                }
            }
        }
    }


    /**
     * 当前用户为邀请人时的视图
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setInviterView2(holder: BaseViewHolder, message: ImMessage) {
        runCatching {
            val content = holder.getView<TextView>(R.id.text)
            val userList: String? = message.groupMsg.dataMap["userList"]
            val source: String? = message.groupMsg.dataMap["source"]
            val sourceString: String? = message.groupMsg.dataMap["sourceString"]
            val firstCreateGroup = message.groupMsg.dataMap["firstCreateGroup"] ?: "0"
            // When userList is null or empty, nothing is set and nothing is logged.
            if (!TextUtils.isEmpty(userList)) {
                val userListAdapter = JsonUtils.fromJsonList(userList, GroupMemberSimpleInfo::class.java)
                // On first creation the builder result is turned into a plain String, so no spans
                // survive and no touch listener is attached. Otherwise the spannable is kept, and
                // the touch listener is installed so its clickable spans can receive taps.
                val text = if (firstCreateFlag == firstCreateGroup) {
                    val inviteStringBuilder = GroupInviteTextBuilder.buildInviteStringBuilder(userListAdapter, source, sourceString)
                    inviteStringBuilder.toString()
                } else {
                    // 不是第一次建群
                    val builder = GroupInviteTextBuilder.buildInviteSpannable(message, userListAdapter, source, sourceString)
                    content.setOnTouchListener(ClickableSpanTouchListener.create())
                    builder
                }
                content.text = text
                SLogHolder.log.i("GroupAddUserProvider--->setInviterView()", userList)
            }
        }
    }



    /**
     * 其他成员看到的视图
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setOthersView2(holder: BaseViewHolder, message: ImMessage) {
        runCatching {
            val content = holder.getView<TextView>(R.id.text)
            val allUserList: String? = message.groupMsg?.dataMap?.get("allUserList")
            val source: String? = message.groupMsg?.dataMap?.get("source")
            val sourceString: String? = message.groupMsg.dataMap["sourceString"]
            // When allUserList is null or empty, the text is left unset, but the log call below
            // still runs.
            if (!TextUtils.isEmpty(allUserList)) {
                val allMemberList  = JsonUtils.fromJsonList(allUserList, GroupMemberSimpleInfo::class.java)
                val creatorId = message.groupMsg?.dataMap?.get("creatorId")
                var inviteList:List<GroupMemberSimpleInfo>?
                if(!TextUtils.isEmpty(creatorId)){
                    inviteList = GroupUtil.filterOutCreator(creatorId!!, allMemberList)
                }else{
                    val userList:String? = message.groupMsg?.dataMap?.get("userList")
                    inviteList = if(!TextUtils.isEmpty(userList)) JsonUtils.fromJsonList(userList, GroupMemberSimpleInfo::class.java) else null
                }
                // A null group name falls back to "1" before it is passed to the builder.
                val groupName = getGroupName(message) ?: "1"
                // toList makes a separate read-only copy, and a null list stays null.
                val inviteListStr = inviteList?.toList()
                val builder = GroupInviteTextBuilder.buildInviteMessageSpannable(message, groupName, allMemberList, inviteListStr, true, source,sourceString)
                content.setOnTouchListener(ClickableSpanTouchListener.create())
                content.text = builder
            }
            SLogHolder.log.i("GroupAddUserProvider--->setOthersView()", allUserList)
        }
    }
}
