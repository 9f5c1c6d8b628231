package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** A state name shown in the status list. */
class StateMoodBean : Serializable {
    var stateTip: String? = null
}
