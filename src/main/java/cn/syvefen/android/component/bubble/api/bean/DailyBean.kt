package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** The daily state presets. */
class DailyBean : Serializable {
    var list: List<StateBean>? = null
    /** The state used when a daily bubble is sent without one picked. */
    var defaultState: StateBean? = null
}
