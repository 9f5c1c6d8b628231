package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

/**
 * One page of the close friends the user may add to a group.
 */
class GroupCloseFriendListModel : Serializable {
    var pageNum: Int = 1
    var totalPage: Int = 1
    var userList: MutableList<GroupUserModel>? = null

    /** the users, never null */
    val list: MutableList<GroupUserModel>
        get() = userList ?: mutableListOf()
}
