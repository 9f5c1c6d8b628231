package com.quarolor.component.componentlib.service.welnelor

import java.io.Serializable

/**
 * One medal of the room's medal config (the group medal list): its type id and icon, the large
 * image and where a tap leads, the medal kind ([groupMedalType]: 1 and 2 group medals, 0 common),
 * whether it is a level medal, the business type ("petting" medals are given per sender), who sent
 * it, and its place in a user's medal row ([sortType]). On the room's medal wall a medal also shows
 * its name, its level (sent when it is worn), when it expires (ms) and whether the user wears it.
 */
class GroupMedalModel : Serializable {
    var type: Int = 0
    var medalUrl: String? = null
    var bigImg: String? = null
    var jumpUrl: String? = null
    var groupMedalType: Int? = null
    var levelMedalFlag: Boolean? = null
    var bizType: String? = null
    var sendUserId: String? = null
    var clickUserId: String? = null
    var periodId: String? = null
    var sortType: Int? = null
    var medalName: String? = null
    var medalLevel: Int = 0
    var expireTime: Long = 0
    var isWear: Boolean = false
}
