package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room's CP seat: the pair on it ([firstUser], [secondUser]; seen from the current user as
 * [selfInfo] and [partnerInfo]), the likes it got, its background and description.
 */
data class CpSeatBean(
    var firstUser: CpSeatUser? = null,
    var secondUser: CpSeatUser? = null,
    var selfInfo: CpSeatUser? = null,
    var partnerInfo: CpSeatUser? = null,
    var likeCount: Long = 0L,
    var backgroundUrl: String? = null,
    var desc: String? = null,
) : Serializable {

    fun updateLikeCount(count: Long) {
        likeCount = count
    }

    /** The like count as shown: as is below 10,000, else in units of 10,000 with one decimal ("1.2w"). */
    fun formatLikeCount(count: Long): String =
        if (count < 10_000L) count.toString()
        else String.format(java.util.Locale.US, "%.1fw", count / 10_000.0)
}

/** A user of the CP seat. */
data class CpSeatUser(
    var userId: String? = null,
    var nickName: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
) : Serializable
