package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** My current bubble as the status dialog shows it. */
class BubbleStatusBean : Serializable {
    var stateTip: String? = null
    var createStr: String? = null
    var desc: String? = null
}
