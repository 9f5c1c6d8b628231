package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A room member in the "send medal" list: who they are, the room, their role (manager / owner)
 * and whether the user already gave them the medal.
 */
data class SendPetMedalUserBean(
    var userId: String? = null,
    var nickName: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var roomId: String? = null,
    var isManager: Boolean = false,
    var hasSend: Boolean = false,
    var isOwner: Boolean = false,
) : Serializable
