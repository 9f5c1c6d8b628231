package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A member of a circle (tag) shown as an avatar cell: the encrypted user id, the avatar and
 * whether the user is online (onlineState 1 means online).
 */
@Parcelize
data class Follower(
    var userIdEcpt: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var onlineState: Int = 0
) : Parcelable
