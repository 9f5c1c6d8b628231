/*
 * Parcelable holder of two offsets, an order value and three strings, all private and defaulting
 * to zero or empty.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AtInfo : Parcelable {
    private var begin = 0
    private var end = 0

    private var order = 0
    private var targetUserIdEcpt: String = ""
    private var signature: String = ""

    private var type: String = ""
}
