package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The limited-gift icon info (activity/limitGift/getIconInfo): whether the egg gift is offered
 * in the room now.
 */
class GetIconInfoModel : Serializable {
    var showEggGift: Boolean = false

    fun needShowEggGift(): Boolean = showEggGift
}
