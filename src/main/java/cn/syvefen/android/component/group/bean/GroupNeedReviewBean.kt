package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of switching join review on or off: success, the text of a failure (desc) and a text to
 * show whatever the result (failedDesc).
 */
class GroupNeedReviewBean : Serializable {
    var success: Boolean = false
    var desc: String? = null
    var failedDesc: String? = null
}
