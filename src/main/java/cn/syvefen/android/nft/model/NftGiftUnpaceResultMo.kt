package cn.syvefen.android.nft.model

import java.io.Serializable

/** Result of unpacking a delivered item: whether it worked and the page that shows the item. */
class NftGiftUnpaceResultMo : Serializable {
    var updateResult: Boolean = false
    var jumpUrl: String? = null
}
