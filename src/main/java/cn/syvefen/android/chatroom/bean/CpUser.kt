package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A user of a room CP pair (CP enter message, dating plan): avatar, name, [gender] (0 male, 1 female)
 * and the medals as JSON lists ([medalInfo]: medal ids, [customMedal]: custom medals).
 */
data class CpUser(
    var userId: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var gender: Int = 0,
    var medalInfo: String? = null,
    var customMedal: String? = null,
) : Serializable
