package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * One group in the group square, search and party-room group lists. The lists were filled from
 * two server shapes, so both the short (name, avatar, desc, status, fullFlag) and the long names
 * (groupName, avatarUrl, groupDesc, joinStatus, fullStatus) are kept.
 */
class GroupClassifyDetailBean : Serializable {
    var groupId: Long? = null
    var name: String? = null
    var groupName: String? = null
    var avatar: String? = null
    var avatarUrl: String? = null
    var groupAvatarUrl: String? = null
    var background: String? = null
    var desc: String? = null
    var groupDesc: String? = null
    var status: Int? = null
    var joinStatus: Int? = null
    var messageType: Int? = null
    /** The kind of group; 0 for an ordinary group (the party-room lists offer only those for inviting). */
    var groupType: Int? = null
    var needReview: Int? = null
    var joinGroupStatus: Int? = null
    var fullFlag: Int? = null
    var fullStatus: Int? = null
    var memberCount: Int? = null
    var userCount: Int? = null
    var groupTips: String? = null
    /** Member avatars shown by the group half window (the first fixed, the rest looping). */
    var avatarList: List<AvatarObj>? = null
    var labelList: List<String>? = null
    var preSelected: Boolean = false

    /** One member avatar of the group half window: the avatar's name and its background colour. */
    class AvatarObj(var avatarName: String? = null, var avatarColor: String? = null) : Serializable
}
