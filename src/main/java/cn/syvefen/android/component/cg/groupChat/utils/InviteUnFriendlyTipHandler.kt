/*
 * Function object that GroupChatDbManager.getGroupInfo calls with the loaded group bean. It builds
 * a type 2019 notice whose userList is the JSON of the invited users, with saveDb true and no
 * userInfoMap, then hands it to dispatchGroupMessage with default flags; a null bean drops it.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import app.im3.JsonUtils
import app.profile.UserSession

internal class InviteUnFriendlyTipHandler(
    private val toGroupId: String,
    private val invitedUserList: List<GroupUserModel>
) : (ImGroupBean?) -> Unit {

    override fun invoke(bean: ImGroupBean?) {
        val userId = UserSession.getCurrentUserId()
        val msg = GroupMsg().apply {
            type = 2019
            text = "[通知]"
            this.userId = userId
            groupId = toGroupId
            saveDb = true
            dataMap = hashMapOf("userList" to JsonUtils.toJsonList(invitedUserList))
        }

        val sendMsg = ImMessage.createGroupSendMsg(msg, toGroupId)
        GroupMsgSender.dispatchGroupMessage(sendMsg, bean)
    }
}
