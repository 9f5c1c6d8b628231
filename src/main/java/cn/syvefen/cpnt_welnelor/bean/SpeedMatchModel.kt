package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * The speed-match ("if you") mode of a party room: its state ([statusDTO]) and its seats and lists
 * ([dataDTO]). Seat types: 1 owner, 2 host, 3 guest, 4 seeker, higher numbers the other panel seats;
 * users without a seat have 0.
 */
data class SpeedMatchModel(
    var statusDTO: SpeedMatchStatusDTO? = null,
    var dataDTO: SpeedMatchDataDTO? = null,
) : Serializable {

    /** The user on the host seat. */
    val hostModel: SpeedMatchUserModel?
        get() = dataDTO?.userOnSeat(SEAT_HOST)

    /** The user on the seeker seat. */
    val seekerModel: SpeedMatchUserModel?
        get() = dataDTO?.userOnSeat(SEAT_SEEKER)

    /** Owner, host and seeker of the right list, shown above the other users. */
    val advanceUserList: ArrayList<RoomUser>
        get() = ArrayList(dataDTO?.rightUserList.orEmpty().filter { it.seatType in ADVANCE_SEATS })

    /** The guests and the users without a seat, in list order. */
    val guestAndNormal: List<RoomUser>
        get() = dataDTO?.rightUserList.orEmpty().filter { it.seatType !in ADVANCE_SEATS }

    /** The current user holds a seat of the speed match (their own seat, taken). */
    val isOnSeat: Boolean
        get() = dataDTO?.mySeat?.userIsOnSeat() == true

    /** Someone sits on the seeker seat, so a new round has to wait. */
    fun hasSeekerApplySize(): Boolean = seekerModel?.userIsOnSeat() == true

    /** A round can start when none is running and a guest sits on a guest seat. */
    fun canStartGame(): Boolean =
        statusDTO?.status != STATUS_RUNNING && dataDTO?.guestList?.any { it.userIsOnSeat() } == true

    companion object {
        const val SEAT_OWNER = 1
        const val SEAT_HOST = 2
        const val SEAT_GUEST = 3
        const val SEAT_SEEKER = 4
        const val STATUS_RUNNING = 2
        private val ADVANCE_SEATS = setOf(SEAT_OWNER, SEAT_HOST, SEAT_SEEKER)

        /**
         * The model after a user-list answer: [old] (or a new model) with the answer's state and its
         * users as the panel's guest list ([panel]) or as the right list.
         */
        @JvmStatic
        @JvmOverloads
        fun create(old: SpeedMatchModel?, result: UserListResult?, panel: Boolean = true): SpeedMatchModel? {
            result ?: return old
            val model = old?.copy() ?: SpeedMatchModel()
            result.statusDTO?.let { model.statusDTO = it }
            val data = model.dataDTO?.copy() ?: SpeedMatchDataDTO()
            val users = result.userList?.let { ArrayList(it) }
            if (panel) data.guestList = users else data.rightUserList = users
            model.dataDTO = data
            return model
        }
    }
}

/**
 * Seats and lists of the speed match: the guest seats ([guestList]), the right user list, the
 * current user's seat ([mySeat]), the apply counts, the room's user count and the blackboard
 * (shown when [blackboardSwitch], written by [blackboardManager]).
 */
data class SpeedMatchDataDTO(
    var guestList: ArrayList<SpeedMatchUserModel>? = null,
    var rightUserList: ArrayList<SpeedMatchUserModel>? = null,
    var mySeat: SpeedMatchUserModel? = null,
    var guestApplySize: Int? = null,
    var seekerApplySize: Int? = null,
    var totalNum: Int? = null,
    var blackboardSwitch: Boolean? = null,
    var blackboardManager: Long? = null,
) : Serializable {

    fun userOnSeat(seatType: Int): SpeedMatchUserModel? =
        rightUserList?.firstOrNull { it.seatType == seatType && it.userIsOnSeat() }
            ?: guestList?.firstOrNull { it.seatType == seatType && it.userIsOnSeat() }

    private fun mySeatType(): Int = mySeat?.takeIf { it.userIsOnSeat() }?.seatType ?: 0

    private fun myApplyPending(): Boolean = mySeat?.seatStatus == IfYouSeatStatusEnum.HAS_APPLY.type

    /** The current user holds no seat and has no application pending. */
    fun canApplyGuestSeat(): Boolean = mySeatType() == 0 && !myApplyPending()

    /** As [canApplyGuestSeat], and the seeker seat is free. */
    fun canApplySeekerSeat(): Boolean =
        mySeatType() == 0 && !myApplyPending() && userOnSeat(SpeedMatchModel.SEAT_SEEKER) == null

    /** There are applications for the guest seats to show. */
    fun canShowGuestList(): Boolean = (guestApplySize ?: 0) > 0

    private fun receivesOnSeat(userIds: List<String>?, seatType: Int): Boolean {
        if (userIds.isNullOrEmpty()) return false
        val seated = (guestList.orEmpty() + rightUserList.orEmpty())
            .filter { it.seatType == seatType && it.userIsOnSeat() }
            .mapNotNull { it.userId }
        return userIds.any { it in seated }
    }

    fun haveOwner(userIds: List<String>?): Boolean = receivesOnSeat(userIds, SpeedMatchModel.SEAT_OWNER)

    fun haveHost(userIds: List<String>?): Boolean = receivesOnSeat(userIds, SpeedMatchModel.SEAT_HOST)

    fun haveGuest(userIds: List<String>?): Boolean = receivesOnSeat(userIds, SpeedMatchModel.SEAT_GUEST)

    /** sendGift4..7: a receiver sits on a seat of type 4..7 (analytics labels 4..7). */
    fun sendGift4(userIds: List<String>?): Boolean = receivesOnSeat(userIds, 4)

    fun sendGift5(userIds: List<String>?): Boolean = receivesOnSeat(userIds, 5)

    fun sendGift6(userIds: List<String>?): Boolean = receivesOnSeat(userIds, 6)

    fun sendGift7(userIds: List<String>?): Boolean = receivesOnSeat(userIds, 7)
}
