/*
 * Converts invite user info into a GameShareModel for sharing, copying the display fields directly
 * and parsing the ids to ints.
 */
package app.share2

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils

object InviteShareMapper {

    fun toGameShareModel(inviteUserInfo: InviteUserInfo?): GameShareModel {
        // A null input yields an empty model rather than null.
        inviteUserInfo ?: return GameShareModel()

        return GameShareModel().apply {
            // parseIntSafe turns the appId and appType text into the numeric biz id and biz type.
            bizId = NumberFormatUtils.parseIntSafe(inviteUserInfo.appId)
            bizType = NumberFormatUtils.parseIntSafe(inviteUserInfo.appType)
            thumb = inviteUserInfo.shareBg
            appName = inviteUserInfo.appName
            desc = inviteUserInfo.shareContent
            soulUrl = inviteUserInfo.soulUrl
            roomId = inviteUserInfo.roomId
        }
    }
}
