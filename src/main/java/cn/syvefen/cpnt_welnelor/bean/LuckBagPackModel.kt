package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The lucky bags of the user in a room: how many, the list, and the room's current bag settings
 * (count-down and who may join), which the owner may change when [showLuckyBagConfig] is set.
 */
class LuckBagPackModel : Serializable {
    var luckyBagCount: Int? = null
    var luckyBagList: MutableList<LuckBagModel>? = null
    var countDownConfig: CountDownConfig? = null
    var userTypeConfig: UserTypeConfig? = null
    var showLuckyBagConfig: Boolean = false
}
