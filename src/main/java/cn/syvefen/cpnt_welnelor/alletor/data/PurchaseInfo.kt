package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/** The server's answer to buying a room item (e.g. a background): the purchase id and its times. */
class PurchaseInfo : Serializable {
    var id: Long? = null
    var remainTime: Long? = null
    var expireTime: Long? = null
}
