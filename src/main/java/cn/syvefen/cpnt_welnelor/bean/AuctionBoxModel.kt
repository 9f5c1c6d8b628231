package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Outcome of agreeing to a room auction or adding gifts to its blind box, with the server's message. */
class AuctionBoxModel(
    var success: Boolean = false,
    var message: String? = null
) : Serializable
