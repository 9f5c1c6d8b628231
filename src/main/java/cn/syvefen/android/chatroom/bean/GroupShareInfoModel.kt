package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Answer to the group share check (message/getGroupShareInfo): whether the group may be shared or
 * joined now ([checkPass]), the group to show on the share card ([groupModel]), and the reason
 * when it may not ([failedDesc], e.g. the group is full).
 */
class GroupShareInfoModel : Serializable {
    var checkPass: Boolean = false
    var groupModel: GroupShareModel? = null
    var failedDesc: String? = null
}
