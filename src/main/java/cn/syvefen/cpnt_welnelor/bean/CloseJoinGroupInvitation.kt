package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * Sent when a party with a text group is dismissed ("messageNotice"): the group ([owner] is the
 * group id to join, [topic] its name). The room id, owner and online users are attached before
 * the invitation page opens; the page's group avatar is the owner's plus the first two users'.
 */
class CloseJoinGroupInvitation : Serializable {
    var owner: String? = null
    var topic: String? = null
    var roomId: String? = null
    var roomOwner: RoomUser? = null
    var userList: List<RoomUser>? = null

    val header1: String?
        get() = userList?.getOrNull(0)?.avatarName

    val header2: String?
        get() = userList?.getOrNull(1)?.avatarName
}
