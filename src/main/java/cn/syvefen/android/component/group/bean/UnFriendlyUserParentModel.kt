package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

/**
 * Users the group may invite who are not yet friends (interactive tab), with how many invitation
 * notices are left; desc is the server's text for an empty list.
 */
class UnFriendlyUserParentModel : Serializable {
    var desc: String? = null
    var data: Data? = null

    class Data : Serializable {
        var invitationNoticeResidualCapacity: Int = 0
        var userList: MutableList<GroupUserModel>? = null
    }
}
