/*
 * Parcelable holder for an optional image url and a hide flag.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeadModel(
    var url: String? = null,
    var needHide: Boolean = false
) : Parcelable
