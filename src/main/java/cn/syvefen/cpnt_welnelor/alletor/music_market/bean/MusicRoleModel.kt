package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Text fields start as empty strings rather than null, and role starts at 0.
 */
@Parcelize
open class MusicRoleModel : Parcelable {
    var userId: String? = null
    var avatarName = ""
    var avatarColor = ""
    var signature = ""
    var role = 0
}
