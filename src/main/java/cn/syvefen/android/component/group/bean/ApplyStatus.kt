/*
 * Maps numeric application states to constants that carry Chinese labels.
 */
package cn.syvefen.android.component.group.bean

enum class ApplyStatus(val type: Int, val typeDesc: String) {
    UNAPPLY(0, "未申请"),
    UNREVIEWED(1, "未审核"),
    APPROVED(2, "已通过"),
    REJECTED(3, "已拒绝"),
    IGNORE(4, "已忽略"),
    EXPIRED(5, "已过期"),
    DEFAULT(6, "未审核");

    companion object {
        /**
         * Returns an action or result label for a raw code; codes with no branch, UNAPPLY's 0
         * included, fall to else and get the same label as UNREVIEWED.
         */
        fun describeType(type: Int): String {
            return when (type) {
                UNREVIEWED.type -> "同意"
                APPROVED.type -> "已同意"
                REJECTED.type -> "已拒绝"
                IGNORE.type -> "已忽略"
                EXPIRED.type -> "已过期"
                DEFAULT.type -> "未审核"
                else -> "同意"
            }
        }
    }
}
