package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One "who may join" choice of the room's lucky bag settings: its code, name and label. */
@Parcelize
data class UserTypeConfig(
    var userType: Int? = null,
    var name: String? = null,
    var desc: String? = null,
) : Parcelable
