package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * A digital item on a wish list: the item (type, name, id) and the user who made the original.
 * collect is true for items shown on the list.
 */
class NftWishListItemMo : Serializable {
    var propertyType: Int = 0
    var propertyName: String = ""
    var originUserIdEcpt: String = ""
    var itemId: String? = null
    var propertyUrl: String? = null
    var title: String? = null
    /** Left in stock for sale; 0 or less means sold out. */
    var remainNum: Int = 0
    var collect: Boolean = false
    /** The price in the app's coins (the buy / gift sheet shows it). */
    var price: Int = 0
}
