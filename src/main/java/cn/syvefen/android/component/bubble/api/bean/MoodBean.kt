package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** A mood preset: its name and emoji image. */
class MoodBean : Serializable {
    var tip: String? = null
    var emoji: String? = null
}
