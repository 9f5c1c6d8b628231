package cn.syvefen.android.square.api.tag.bean

/** A page of circle activities (circle/activity/list, myList). */
data class CircleActs(
    var activities: List<CircleActInfo>? = null,
    var hasMore: Boolean = false,
)
