package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GmBackGround
import java.io.Serializable

/**
 * A group as its info and preview pages show it (getGroupInfo): name, avatar, intro, tags, class,
 * level, member counts and the group's state.
 */
class GroupInfoBean : Serializable {
    var groupName: String? = null
    var groupAvatarUrl: String? = null
    var groupIntroduction: String? = null
    var tagList: MutableList<String>? = null
    var classifyName: String? = null
    var groupLevel: Int = 0
    /** the right level deciding the member limit */
    var limitType: Int = 0
    /** members the group may hold, as shown */
    var userSize: String = ""
    var maxMember: Int = 0
    var memberCount: Int? = 0
    var groupStatus: Int? = 0
    /** 1 when the group is full */
    var fullStatus: Int = 0

    /** Custom background of the group, and its audit state (GroupInfoActivity's header). */
    var backgroundUrl: String? = null
    var gmBackGround: GmBackGround? = null
    /** Group number shown under the name; hidden when empty. */
    var groupCode: String? = null
    /** Owner (role 1) and managers, shown as avatars in the header. */
    var managers: MutableList<Manager>? = null

    class Manager : Serializable {
        var userId: String? = null
        var role: Int = 0
        var avatarName: String? = null
        var avatarColor: String? = null
    }
}
