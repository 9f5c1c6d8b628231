/*
 * Callback for getGroupInfo that shares a link into the loaded group as a type 18 web-link card.
 * The link url from the share info becomes the externalLink of a WebLinkModel serialised with
 * GsonTool. The group name, remark first, and the avatar sit beside it, and dispatchGroupMessage
 * sends it with default flags.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import app.chat.message.MessagePreviewText
import app.profile.UserSession

internal class WebLinkShareHandler(
    private val shareInfo: ChatShareInfo?
) : (ImGroupBean?) -> Unit {

    override fun invoke(bean: ImGroupBean?) {
        val user = UserSession.getCurrentUser()
        val msg = GroupMsg().apply {
            val userId = UserSession.decryptUserId(user.userIdEcpt)
            type = 18
            this.userId = userId
            groupId = bean?.groupId.toString()
            userInfoMap = GroupMsgSender.buildUserInfoMap(bean, type)
            text = MessagePreviewText.getPreviewText(18, "")

            val webLinkModel = WebLinkModel().apply {
                externalLink = shareInfo?.linkUrl
            }
            // This map replaces any dataMap GroupMsg had; a null bean leaves groupName and
            // groupUrl empty.
            val dataMap = hashMapOf(
                "webLink" to GsonTool.entityToJson(webLinkModel),
                "groupName" to (bean?.groupRemark ?: bean?.groupName ?: ""),
                "groupUrl" to (bean?.groupAvatarUrl ?: "")
            )
            this.dataMap = dataMap
        }

        val sendMsg = ImMessage.createGroupSendMsg(msg, bean?.groupId.toString())
        GroupMsgSender.dispatchGroupMessage(sendMsg, bean)
    }
}
