package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** A clock-in preset; hasHook marks one already clocked in, consecutiveTimes its run of days. */
class ClockInBean : Serializable {
    var stateTip: String? = null
    var emoji: String? = null
    var hasHook: Boolean = false
    var consecutiveTimes: String? = null
}
