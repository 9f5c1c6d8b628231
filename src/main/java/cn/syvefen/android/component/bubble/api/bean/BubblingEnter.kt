package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** Whether the bubble entry shows in the address book. */
class BubblingEnter : Serializable {
    var showEnter: Boolean = false
}
