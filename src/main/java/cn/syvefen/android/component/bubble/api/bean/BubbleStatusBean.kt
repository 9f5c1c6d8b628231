package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** My current bubble as the status dialog shows it. */
class BubbleStatusBean : Serializable {
    var stateTip: String? = null
    var createStr: String? = null
    var desc: String? = null
    /** The bubble's mood icon (an image URL). */
    var mood: String? = null
    /** How many days in a row the bubble was posted, as shown ("" when not shown). */
    var consecutiveTimesStr: String? = null
    /** Whether the current user already pricked this bubble. */
    var hasPicked: Boolean = false
}
