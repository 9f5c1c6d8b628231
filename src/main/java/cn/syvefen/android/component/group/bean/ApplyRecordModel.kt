package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * A request to join a group, as the apply list and its detail page show it: who asked (name, avatar,
 * days since register), why, from where (sourceCode, see ApplySource), when, and how it was handled
 * (status, see ApplyStatus, and by which manager).
 */
class ApplyRecordModel : Serializable {
    var applyId: Long? = null
    var status: Int? = null
    var fromUserId: Long? = null
    var userId: Long? = null
    var userIdValue: Long? = null
    var sourceCode: Int? = null
    var nickName: String? = null
    var nickname: String? = null
    var avatarName: String? = null
    var avatarBgColor: String? = null
    var avatar: String? = null
    var avatarFlag: String? = null
    var reason: String? = null
    var description: String? = null
    var createTime: Long? = null
    var chatTime: Long? = null
    var registerDays: Int = 0
    var inviterName: String? = null
    var managerName: String? = null
}
