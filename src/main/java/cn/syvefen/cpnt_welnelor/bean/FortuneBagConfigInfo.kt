package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The choices offered when setting up a room's fortune bag: countdown lengths and who may join. */
class FortuneBagConfigInfo(
    var countDownList: ArrayList<CountDownConfig>? = null,
    var userTypeList: ArrayList<UserTypeConfig>? = null
) : Serializable
