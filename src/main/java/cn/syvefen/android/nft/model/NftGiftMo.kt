package cn.syvefen.android.nft.model

import java.io.Serializable

/** Digital items delivered to the user and not yet unpacked; showFlag asks the hall to offer them. */
class NftGiftMo : Serializable {
    var showFlag: Boolean = false
    var newDeliverNum: Int = 0
}
