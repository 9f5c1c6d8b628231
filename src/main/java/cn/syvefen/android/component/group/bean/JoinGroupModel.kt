package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Answer of adding members to a group: whether they joined, else the text to show.
 */
class JoinGroupModel : Serializable {
    var joinResult: Boolean = false
    var joinFailedDesc: String? = null
}
