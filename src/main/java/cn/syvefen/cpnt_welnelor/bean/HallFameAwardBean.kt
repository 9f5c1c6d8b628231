package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** One award of entering the hall of fame (a medal, an id card): name, description and image. */
class HallFameAwardBean : Serializable {
    var itemName: String? = null
    var itemDesc: String? = null
    var itemUrl: String? = null
}
