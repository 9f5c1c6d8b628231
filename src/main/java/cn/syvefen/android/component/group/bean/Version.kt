package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

/**
 * Member change of a group (message 1030, dataMap "version"): what happened (code) and to which
 * members.
 */
class Version : Serializable {
    var groupId: Long = 0
    var code: Int = 0
    var users: MutableList<GroupUserModel> = mutableListOf()
}
