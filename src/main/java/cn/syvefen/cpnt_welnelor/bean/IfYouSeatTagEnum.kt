package cn.syvefen.cpnt_welnelor.bean

/**
 * Tag of a seat in the speed-match (if-you) play: [type] is the value sent as "seatTag"; a user
 * with no tag counts as normal.
 */
enum class IfYouSeatTagEnum(val type: String) {
    NONE("none"),
    NORMAL("normal"),
    VIP("vip")
}
