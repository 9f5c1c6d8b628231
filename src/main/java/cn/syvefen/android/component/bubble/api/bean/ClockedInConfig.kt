package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** Clock-in presets: the ones done before and the others. */
class ClockedInConfig : Serializable {
    var done: List<ClockInBean>? = null
    var more: List<ClockInBean>? = null
}
