/*
 * Serializable member record implementing IGroupMemberSimpleInfo. Every field is mutable and
 * nullable except groupId, which defaults to 0, and userId is a String.
 */
package cn.syvefen.android.chat.bean

import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo
import java.io.Serializable

class GroupMemberSimpleInfo : Serializable, IGroupMemberSimpleInfo {
    var groupId: Long = 0

    var alias: String? = null
    var avatarColor: String? = null
    var avatarName: String? = null
    var signature: String? = null

    var defendUrl: String? = null

    /**
     * 用户ID
     */
    var userId: String? = null
}
