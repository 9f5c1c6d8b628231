package cn.syvefen.android.nft.model

import java.io.Serializable

/** One page of a user's digital items, with the total number the user holds. */
class MuseumPropertyListMo : Serializable {
    var totalNum: Int = 0
    var propertyList: List<ExhibitionItemMo>? = null
}
