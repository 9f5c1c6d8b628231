/*
 * Parcelable pairing of activity info with a member list; either may be null.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CircleActDetailInfo(
        var activityInfo:CircleActInfo?,

        var members: List<Follower>?
):Parcelable
