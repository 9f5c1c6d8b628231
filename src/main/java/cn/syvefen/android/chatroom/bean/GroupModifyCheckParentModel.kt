package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Answer of the check whether a group setting may be changed now; group_manage_audit says whether
 * the join-review switch may change, with the toast to show when not.
 */
class GroupModifyCheckParentModel : Serializable {
    var success: Boolean? = null
    var toast: String? = null
    var data: Data? = null

    class Data : Serializable {
        var group_manage_audit: ModifyCheck? = null
    }

    class ModifyCheck : Serializable {
        var canModify: Boolean = false
        var toast: String? = null
    }
}
