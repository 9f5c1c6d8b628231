package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import java.io.Serializable

class FunctionMoreBean(
    var icon: Int = -1,
    var name: String = "",
    var nameColor: String = "#888888",
    var showRedPoint: Boolean = false,
    var showNewTag: Boolean = false,
    onclick: () -> Unit = {}
) : Serializable {
    // The constructor lambda is wrapped once at construction; the property is a val, so the click
    // action cannot be replaced later.
    val onclick: () -> Unit = {
        onclick.invoke()
    }
}
