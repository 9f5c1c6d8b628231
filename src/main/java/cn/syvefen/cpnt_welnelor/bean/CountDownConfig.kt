package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One count-down choice of the room's lucky bag settings: how long before the bag opens, and its label. */
@Parcelize
data class CountDownConfig(
    var duration: Long? = null,
    var desc: String? = null,
) : Parcelable
