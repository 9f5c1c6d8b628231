/*
 * Nicknames and role of the current user in a group. Role 1 is owner, 2 is manager, and both can
 * manage; the default 3 matches neither.
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

class MyInfoInGroup : Serializable {
    var groupUserNickname: String? = ""

    var preGroupUserNickname: String? = ""

    var role: Int = 3
    fun canManage(): Boolean {
        return (role == 1) || (role == 2)
    }

    val isManager: Boolean
        get() = role == 2

    val isOwner: Boolean
        get() = role == 1
}
