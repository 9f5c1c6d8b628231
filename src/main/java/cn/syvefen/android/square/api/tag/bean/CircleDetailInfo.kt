package cn.syvefen.android.square.api.tag.bean

/** A circle's page header (circle/info): the circle and the cards recommended on it. */
data class CircleDetailInfo(
    var circle: Circle? = null,
    var description: String? = null,
    var recCards: List<RecCard>? = null,
)
