package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * A limited-avatar commodity sold for coins. remainNum -1 means no stock limit; extAttributes is a
 * JSON text whose avatarName names the avatar.
 */
class CoinCommodityCasherRModel : Serializable {
    var itemIdentity: String? = null
    var commodityName: String? = null
    var commodityIntro: String? = null
    var commodityUrl: String? = null
    var price: Int? = null
    var remainNum: Int = 0
    var stockNum: Int = 0
    var extAttributes: String? = null
}
