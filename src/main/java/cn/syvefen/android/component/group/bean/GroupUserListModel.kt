package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

/**
 * One page of a group's members (loadGroupMembers, searchGroupUser).
 */
class GroupUserListModel : Serializable {
    var data: Data? = null

    class Data : Serializable {
        /** 1 when the answer is valid */
        var state: Int = 0
        var groupId: String? = null
        var pageNum: Int = 1
        var hasMore: Boolean = false
        var userList: MutableList<GroupUserModel>? = null

        /** the members, never null */
        val list: MutableList<GroupUserModel>
            get() = userList ?: mutableListOf()
    }
}
