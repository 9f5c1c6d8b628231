package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A user the current user sent a level medal to, and whether that medal was taken back. */
data class UserSendInfo(
    var userId: String? = null,
    var signature: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var hasRevoke: Boolean = false,
) : Serializable
