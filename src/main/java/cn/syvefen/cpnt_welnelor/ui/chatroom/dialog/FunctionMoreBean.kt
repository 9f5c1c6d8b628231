package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import java.io.Serializable

class FunctionMoreBean(
    var icon: Int = -1,
    var name: String = "",
    var nameColor: String = "#888888",
    var showRedPoint: Boolean = false,
    var showNewTag: Boolean = false,
    /** Shown apart at the bottom of the panel (the exit entry). */
    var isBottomItem: Boolean = false,
    onclick: () -> Unit = {}
) : Serializable {
    // The constructor lambda is wrapped once at construction; the property is a val, so the click
    // action cannot be replaced later.
    val onclick: () -> Unit = {
        onclick.invoke()
    }
}
