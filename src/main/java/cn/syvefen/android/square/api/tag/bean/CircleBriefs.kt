package cn.syvefen.android.square.api.tag.bean

/**
 * The circles the user joined (`circle/my/joined`), shown as the feed's followed-circles header.
 * [dataChange] is set on the client when a fresh list arrives, so the header replaces its items and
 * reports their exposure only then.
 */
data class CircleBriefs(
    var circleBriefs: List<Circle>? = null
) {
    @Transient
    var dataChange: Boolean = false
}
