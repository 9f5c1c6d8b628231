package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** A daily state preset: its name and emoji image. */
class StateBean : Serializable {
    var stateTip: String? = null
    var emoji: String? = null
}
