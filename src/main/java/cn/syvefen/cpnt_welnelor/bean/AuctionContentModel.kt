package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One "talent" an auctioned user can offer in the room auction: its code (sent when the auction
 * starts), the text shown in the list, its style image and the panel message shown once chosen.
 */
class AuctionContentModel : Serializable {
    var talentCode: String? = null
    var talentDesc: String? = null
    var talentImage: String? = null
    var message: String? = null
}
