package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Join applications waiting for review: count by group id.
 */
class UnReviewApplyCountBean : Serializable {
    var success: Boolean = false
    var data: Map<String?, Int>? = null
}
