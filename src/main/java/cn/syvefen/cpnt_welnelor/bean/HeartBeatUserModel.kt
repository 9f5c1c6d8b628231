package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A user on a seat of the heart-beat mode ([seatId]); [gender] 0 male, 1 female. */
data class HeartBeatUserModel(
    var userId: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var commodityUrl: String? = null,
    var signature: String? = null,
    var role: Int? = null,
    var gender: Int? = null,
    var seatId: Int? = null,
    var consumeLevel: Int = 0,
    /** "1" or more: on the seat ("0" or none: off it). */
    var microState: String? = null,
    /** "1" mic on, "2" mic off. */
    var microSwitchState: String? = null,
    var acceptGiftAmount: String? = null,
    var isSelected: Boolean? = null,
) : Serializable {

    fun userIsOnSeat(): Boolean = (microState?.toIntOrNull() ?: 0) > 0

    fun isMe(currentUserId: String?): Boolean = userId != null && userId == currentUserId
}
