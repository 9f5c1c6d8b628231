/*
 * Parcelable activity window with start and end times and a status number, all nullable.
 */
package cn.syvefen.android.middle.skin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SkinConfig(
    val start: Long? = 0,
    val end: Long? = 0,
    private val activityStatus: Int? = 0
): Parcelable {

    fun getActivityStatus(): Int {
        // A missing status reads as 0, which SkinSettings treats as no skin.
        return activityStatus ?: 0
    }
}
