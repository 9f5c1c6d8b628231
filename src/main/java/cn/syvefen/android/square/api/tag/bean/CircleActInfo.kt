package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One activity of a circle (the circle activity endpoints): what it is, when, who made it and whether I joined. */
@Parcelize
data class CircleActInfo(
    var activityId: Long = 0,
    var circleId: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var memberNum: Int = 0,
    var joined: Boolean = false,
    var groupId: Long = 0,
    var creator: CircleActCreator? = null,
) : Parcelable
