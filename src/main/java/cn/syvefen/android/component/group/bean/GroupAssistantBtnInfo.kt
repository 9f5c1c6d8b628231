package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * A button of a group assistant message: its title, what it does (actionType) and the page it may
 * open (actionUrl).
 */
class GroupAssistantBtnInfo : Serializable {
    var actionTitle: String? = null
    var actionType: Int = 0
    var actionUrl: String? = null
}
