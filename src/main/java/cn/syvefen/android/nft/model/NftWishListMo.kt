package cn.syvefen.android.nft.model

import java.io.Serializable

/** A user's wish list of digital items. */
class NftWishListMo : Serializable {
    var itemInfoList: MutableList<NftWishListItemMo>? = null
    /** Recommended items shown beside (or instead of) a short list. */
    var recList: MutableList<NftWishListItemMo>? = null
    /** The owner's summary card (counts and level) shown over the list. */
    var popoverTop: PopOverTopMo? = null
    /** The list owner's gender (the wish-list page and the limited-store link take it). */
    var targetUserGender: Int = 0
}
