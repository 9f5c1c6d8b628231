package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * A party going on among the group's members (getGroupPartyInfo), shown as a card in the group
 * chat: room type (1 group party, 2 werewolf, else chat), title, who is online and how many.
 */
class GroupUserPartyCard : Serializable {
    var roomType: Int? = null
    var title: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var onlineUserName: String? = null
    var onlineCount: Long? = null
    var showSign: Boolean = false
}
