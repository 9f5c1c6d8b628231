package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who the user may give a love (pet) medal to in the room: the user's own id and the ids of the
 * users who already received one from them.
 */
@Parcelize
class ReceiveMedalUserBean(
    var userId: String? = null,
    var receivedUserIds: ArrayList<Long>? = null,
    /** With the medal-received list: the users the current user's medals went to. */
    var medalList: ArrayList<SentMedalModel>? = null
) : Parcelable
