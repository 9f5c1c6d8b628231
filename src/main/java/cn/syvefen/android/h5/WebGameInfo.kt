/*
 * Parcelable holder for an H5 game URL, which may be null.
 */
package cn.syvefen.android.h5

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WebGameInfo(var h5Url: String? = null) : Parcelable
