/*
 * Open Parcelable model of a user with id, avatar name and colour, signature and an integer role.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class MusicRoleModel(
    var userId: String? = null,
    var avatarName: String = "",
    var avatarColor: String = "",
    var signature: String = "",
    var role: Int = 0
) : Parcelable
