/*
 * Callback for getGroupInfo that sends a type 1024 message carrying startMsgId. It is not saved to
 * the database, plays no sound and skips the message pool, while dispatchGroupMessage still
 * decides between sending and a local insert.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import app.profile.UserSession

internal class SyncHistoryHandler(
    private val groupId: String,
    private val timeServer: String
) : (ImGroupBean?) -> Unit {

    override fun invoke(bean: ImGroupBean?) {
        val msg = GroupMsg().apply {
            userId = UserSession.getCurrentUserId()
            this.groupId = this@SyncHistoryHandler.groupId
            saveDb = false
            type = 1024
            dataMap["startMsgId"] = timeServer
        }

        val sendMsg = ImMessage.createGroupSendMsg(msg, groupId)
        GroupMsgSender.dispatchGroupMessage(sendMsg, bean, playSound = false, updateDriver = false)
    }
}
