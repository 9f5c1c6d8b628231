/*
 * Parcelable play type entry with a code, name and icon URL, all nullable.
 */
package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlayTypeModel(
    val playTypeCode: Int? = 0,
    val name: String? = null,
    val iconUrl:String? = ""
):Parcelable
