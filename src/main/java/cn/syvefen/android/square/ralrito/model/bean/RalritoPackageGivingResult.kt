package cn.syvefen.android.square.ralrito.model.bean

import java.io.Serializable

/**
 * The server's answer to giving a Giftmoji from the backpack: giftResultCode 1001 is success,
 * giftResultDesc the text to show, backpackBalance what is left and orderNo the order made.
 */
class RalritoPackageGivingResult : Serializable {
    var giftResultCode: Int = 0
    var giftResultDesc: String? = null
    var backpackBalance: Int = 0
    var orderNo: String? = null
}
