package cn.syvefen.cpnt_welnelor.bean

/** Seat status of a user in the speed-match ("if you") user lists. */
enum class IfYouSeatStatusEnum(val type: Int) {
    NONE(0),
    HAS_APPLY(1),
    BE_INVITED(2),
    ON_SEAT(3)
}
