package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The talents a user can offer when joining a room auction (getAuctionContent). */
class AuctionContentResult(
    var talentModels: ArrayList<AuctionContentModel>? = null
) : Serializable
