package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A group as shared into a chat or a post: the card shows name, avatar, introduction, labels and
 * member count, and the join button follows groupStatus.
 */
class GroupShareModel : Serializable {
    var groupId: Long = 0
    var groupName: String? = null
    var avatarUrl: String? = null
    var introduction: String? = null
    var labelList: List<String>? = null
    var groupUsrCnt: Int = 0
    var roomerSize: Int = 0
    var groupStatus: Int? = null
    var groupSource: Int = 0
    var showButton: Boolean = true
    var bizType: Int = 0
}
