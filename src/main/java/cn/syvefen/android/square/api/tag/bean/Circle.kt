package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 圈子
 */
@Parcelize
data class Circle(
    val iconUrl: String,
    val circleId: Long,
    val name: String,
    var followersNumStr: String,
    var followed: Boolean,
    var unread: Boolean,
) : Parcelable
