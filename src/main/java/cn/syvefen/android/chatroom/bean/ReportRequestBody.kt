package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** Body of the report of an inactive group member: the group and the action taken. */
class ReportRequestBody : Serializable {
    var groupId: Long? = null
    var actionType: Int = 0
}
