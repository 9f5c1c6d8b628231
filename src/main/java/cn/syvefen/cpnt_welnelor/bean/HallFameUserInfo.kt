package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One user of the hall of fame: who (userInfo), their place, their charm value under the rank
 * mode, when they entered the hall, a status line and the room they are in now (if any).
 */
class HallFameUserInfo : Serializable {
    var userInfo: SimpleUserInfo? = null
    var rank: Long? = null
    var rankMode: String? = null
    var charmValue: String? = null
    var settledTime: String? = null
    var userStatus: String? = null
    var roomId: String? = null
}
