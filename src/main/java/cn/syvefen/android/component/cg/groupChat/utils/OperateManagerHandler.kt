/*
 * Callback for getGroupInfo that announces a change of group manager rights as a type 1017 notice.
 * It prepends the current user to the affected-user list, builds the message with the operation
 * type and sender info, then either sends it or stores it locally by group status, and finally
 * also passes it through dispatchGroupMessage.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.utils.ext.stringToLong
import app.im3.JsonUtils
import app.profile.UserSession

internal class OperateManagerHandler(
    private val imUserBeanList: MutableList<ImUserBean>,
    private val toGroupId: String,
    private val type: String
) : (ImGroupBean?) -> Unit {

    override fun invoke(bean: ImGroupBean?) {
        // Changes the caller's list: the operator becomes entry 0 of allUserList.
        imUserBeanList.add(0, ImUserBean().apply {
            signature = UserSession.getCurrentUser().signature
            userId = UserSession.getCurrentUserId().stringToLong()
            userIdEcpt = UserSession.getCurrentUserIdEcpt()
        })

        val userId = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val msg = GroupMsg().apply {
            type = 1017
            text = "[通知]"
            this.userId = userId
            groupId = toGroupId
            dataMap = hashMapOf(
                "allUserList" to JsonUtils.toJsonList(imUserBeanList),
                "operateType" to this@OperateManagerHandler.type
            )
            // Here type means GroupMsg.type, which is 1017, so an owner in a status-0 group starts
            // activation.
            userInfoMap = GroupMsgSender.buildUserInfoMap(bean, type)
        }

        val sendMsg = ImMessage.createGroupSendMsg(msg, toGroupId)
        // A null bean counts as status 0, which is normal. Status 1 or 2 stores the message
        // locally instead of sending it here.
        if (GroupMsgSender.isGroupStatusNormal(bean?.groupStatus ?: 0)) {
            IMManager.getInstance().config.sendMessage(sendMsg)
        } else {
            IMManager.getInstance().chatManager
                .loadOrGetConversation(toGroupId, 1)
                ?.addLocalMessage(sendMsg)
        }

        GroupMsgSender.dispatchGroupMessage(sendMsg, bean)
    }
}
