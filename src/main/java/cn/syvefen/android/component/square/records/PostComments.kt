/*
 * Parcelable holder of a nullable comment list, a last id defaulting to -1 and two boolean flags.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class PostComments : Parcelable {
    private var recentComments: List<Comment>? = null
    private var lastId: Long? = -1
    private var isEnd = false
    private var isRefresh = false
}
