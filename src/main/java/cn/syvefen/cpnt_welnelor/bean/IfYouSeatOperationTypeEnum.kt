package cn.syvefen.cpnt_welnelor.bean

/** Operations on a speed-match seat sent as `operationType` of updateSeatInfo. */
enum class IfYouSeatOperationTypeEnum(val type: Int) {
    CANCEL_SEAT_APPLY(1),
    UPDATE_SEAT_TAG(2),
    UPDATE_TO_TOP(3)
}
