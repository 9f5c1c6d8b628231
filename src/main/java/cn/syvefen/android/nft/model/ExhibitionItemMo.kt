package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * A digital item shown in a user's exhibition hall: its picture, series and serial number, and the
 * like and wish-list (collect) counts with the viewer's own state.
 */
class ExhibitionItemMo : Serializable {
    var itemId: String? = null
    var propertyType: Int = 0
    var propertyName: String? = null
    var propertyUrl: String? = null
    var seriesName: String? = null
    var serialNumber: String? = null
    var likeNum: Int = 0
    var userLike: Boolean = false
    var collectNum: Int = 0
    var userCollect: Boolean = false
}
