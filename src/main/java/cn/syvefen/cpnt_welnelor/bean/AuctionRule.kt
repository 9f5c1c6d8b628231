package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The room auction's rules text, shown in the rule dialog. */
class AuctionRule(
    var notice: String? = null
) : Serializable
