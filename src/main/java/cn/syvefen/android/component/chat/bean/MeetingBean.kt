package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A user of the "meet again" list: who they are (name, signature, avatar, pendant), the message
 * line, why they are listed (meetingType, 7 is a birthday; type picks the action) and the
 * room or poke text the action uses.
 */
class MeetingBean : Serializable {
    var userId: Long = 0
    var type: Int = 0
    var meetingType: Int = 0
    var relationType: Int = 0
    var alias: String? = null
    var signature: String? = null
    var message: String? = null
    var avatarName: String? = null
    var userIdentity: String? = null
    var pendantUrl: String? = null
    var activityBgUrl: String? = null
    var showOnlineStatus: Boolean = false
    var roomId: String? = null
    var patText: String? = null
    var bubbleJson: String? = null
}
