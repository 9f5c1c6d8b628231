package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A medal shown beside a room user: its icon ([imgUrl]) and large image, where a tap leads,
 * who sent it (custom medals), its period and business type ("petting" medals are per sender),
 * and its place in the row ([sortType]: 1 group medal, 2 level medal, 3 common medal).
 * [groupMedalType] is the medal type in the medal config (1 and 2 are group medals).
 */
data class MedalModel(
    var type: Int? = null,
    var imgUrl: String? = null,
    var jumpUrl: String? = null,
    var bigImg: String? = null,
    var levelMedalFlag: Boolean? = null,
    var sendUserId: String? = null,
    var sortType: Int? = null,
    var clickUserId: String? = null,
    var periodId: String? = null,
    var bizType: String? = null,
    var groupMedalType: Int? = null,
) : Serializable
