/*
 * Callback for getGroupInfo that sends a type 6 song-share message. The song model becomes the
 * dataMap through a JSON round trip, the group name and avatar are added, and the preview text
 * replaces the empty text before dispatchGroupMessage runs with default flags.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import app.chat.message.MessagePreviewText
import app.im3.JsonUtils
import app.profile.UserSession

internal class QQMusicHandler(
    private val groupId: String,
    private val infoModel: SongInfoModel
) : (ImGroupBean?) -> Unit {

    override fun invoke(bean: ImGroupBean?) {
        val userId = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val msg = GroupMsg().apply {
            type = 6
            this.userId = userId
            text = ""
            this.groupId = this@QQMusicHandler.groupId
            userInfoMap = GroupMsgSender.buildUserInfoMap(bean, 6)
            // Every field of infoModel becomes a dataMap entry; the group keys added below
            // overwrite any field with the same name.
            dataMap = JsonUtils.toHashMap(JsonUtils.toJson2(infoModel))
        }

        val dataMap = msg.dataMap
        dataMap["groupName"] = bean?.groupRemark ?: bean?.groupName ?: ""
        dataMap["groupUrl"] = bean?.groupAvatarUrl ?: ""
        msg.text = MessagePreviewText.getPreviewText(6, "")

        val sendMsg = ImMessage.createGroupSendMsg(msg, groupId)
        GroupMsgSender.dispatchGroupMessage(sendMsg, bean)
    }
}
