package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * The few facts about a user that room cards, follow guides and tips show: avatar, names, role in
 * the room (1 = owner) and whether I follow them. Built from a RoomUser or parsed from the
 * server's user DTOs. Passed to fragments as a Parcelable.
 */
@Parcelize
data class SimpleUserInfo(
    var avatarName: String? = null,
    var userId: String? = null,
    var avatarColor: String? = null,
    var userIdEcpt: String? = null,
    var signature: String? = null,
    var followed: Boolean = false,
    var commodityUrl: String? = null,
    var role: Int = 0,
    var nickName: String? = null,
    var userName: String? = null,
    var avatarBgColor: String? = null,
    var pendantUrl: String? = null,
) : Serializable, Parcelable
