package cn.syvefen.android.nft.net.request

import java.io.Serializable

/**
 * Adds an item to (optType 1) or removes it from (optType 0) the wish list (wishType 0) or the likes
 * (wishType 1).
 */
class UpdateWishRequest : Serializable {
    var propertyType: Int = 0
    var propertyName: String? = null
    var originUserIdEcpt: String? = null
    var itemId: String? = null
    var wishType: Int = 0
    var optType: Int = 0
}
