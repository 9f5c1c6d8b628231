/*
 * Serializable group entry. Numbers default to 0 and gmLevelPicUrl to an empty string, never null.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class FollowGroupModel : Serializable {
    var avatarUrl: String? = null
    var groupName: String? = null
    var groupId: Long = 0
    var id: Long = 0
    var gmLevelPicUrl: String = ""
    var gmLevel = 0
    var chatLiveRoomStatus = 0
}
