/*
 * Parcelable holder for one private nullable rank defaulting to 0; @Parcelize writes only
 * primary-constructor properties, and this constructor is empty.
 */
package cn.syvefen.android.square.topic

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class HotSoul() : Parcelable {
    private var hotRingRank: Int? = 0
}
