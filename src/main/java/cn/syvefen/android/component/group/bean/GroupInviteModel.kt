package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * A group invitation shown on the invite page: the group (roomId, name, avatar, member count) and
 * who invited.
 */
class GroupInviteModel : Serializable {
    var roomId: String? = null
    var roomName: String? = null
    var groupAvatar: String? = null
    var memberCount: Int = 0
    var inviterUserId: String? = null
}
