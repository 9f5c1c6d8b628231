package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * State of the heart-beat (blind date) mode of a party room, parsed from the room mode's `gameInfo`.
 *
 * Seats: the room master, the presenter (host seat), one guest seat and the common seats. [stage]:
 * 0 not started, 1 chatting, 3 choosing, 4 results published, 6 round over. [officialModel] holds
 * the pair that went "official" after the results.
 */
data class HeartBeatModel(
    var stage: Int = 0,
    var firstRound: Boolean? = null,
    var canOpenOfficial: Boolean? = null,
    var hasPublishCp: Boolean? = null,
    var masterModel: HeartBeatUserModel? = null,
    var presenterModel: HeartBeatUserModel? = null,
    var guestModel: HeartBeatUserModel? = null,
    var commonUserModelList: MutableList<HeartBeatUserModel>? = null,
    var officialModel: OfficialModel? = null,
    /** Encrypted ids of the users the current user has chosen this round. */
    var selectedUserIdEcpts: MutableList<String>? = null,
) : Serializable {

    /** 1 when [userId] sits on the master or host seat, 2 on the guest seat, 3 on a common seat, else 0. */
    fun getCurrentSight(userId: String?): Int = when {
        userId.isNullOrEmpty() -> 0
        masterModel?.userId == userId || presenterModel?.userId == userId -> 1
        guestModel?.userId == userId -> 2
        commonUserModelList?.any { it.userId == userId } == true -> 3
        else -> 0
    }

    /** Whether [userId] (by default the current user) sits on the master or host seat. */
    fun isOnHostSeat(userId: String? = app.profile.UserSession.getCurrentUserId()): Boolean = getCurrentSight(userId) == 1

    /** Whether [userId] (by default the current user) sits on the guest seat. */
    fun isOnGuestSeat(userId: String? = app.profile.UserSession.getCurrentUserId()): Boolean = getCurrentSight(userId) == 2

    /** Whether [userId] (by default the current user) sits on a common seat. */
    fun isOnCommonSeat(userId: String? = app.profile.UserSession.getCurrentUserId()): Boolean = getCurrentSight(userId) == 3

    /** The mode has been started (any stage past "not started"). */
    fun isStartHeartBeatMode(): Boolean = stage != 0

    /** Seats can be filled by invitation only before the round starts. */
    fun canInviteUser(): Boolean = stage == 0 || stage == 6

    /** A round can start when the guest seat and at least one common seat are taken. */
    fun canOpenHeartBeatMode(): Boolean =
        guestModel?.userIsOnSeat() == true && commonUserModelList?.any { it.userIsOnSeat() } == true

    /** The choose panel shows while choosing, to the guest and the common seats. */
    fun showChooseView(): Boolean = stage == 3

    /** The official pair shows once it is set. */
    fun showOfficial(): Boolean = officialModel?.leftUser != null && officialModel?.rightUser != null

    fun hasSelected(userIdEcpt: String?): Boolean =
        !userIdEcpt.isNullOrEmpty() && selectedUserIdEcpts?.contains(userIdEcpt) == true
}
