package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import android.os.Parcelable
import app.profile.UserSession
import kotlinx.android.parcel.Parcelize

/**
 * The user who picked a song on the song machine (or who holds the top spot).
 */
@Parcelize
data class MusicMachineUserInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    /** the picker's avatar name and background colour (loaded like any room avatar) */
    var avatarName: String? = null,
    var avatarColor: String? = null,
    /** the picker is a member of the room's music-friend club */
    var musicFriendMember: Boolean = false,
) : Parcelable {
    /** whether this user is the one logged in here */
    val isCurrentUser: Boolean
        get() = !userId.isNullOrEmpty() && userId == UserSession.getCurrentUserId()
}
