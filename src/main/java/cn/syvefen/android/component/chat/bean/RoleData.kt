package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A role of a masked-chat scenario; prologue is the line the player starts with.
 */
data class RoleData(
    var prologue: String? = null
) : Serializable
