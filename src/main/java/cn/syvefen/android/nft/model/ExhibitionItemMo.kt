package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * A digital item shown in a user's exhibition hall: its picture, series and serial number, and the
 * like and wish-list (collect) counts with the viewer's own state. propertyId is the item's id in
 * the owner's museum (the paging cursor of the asset list); showStatus "0" hidden, "2" shown;
 * transferState 1 or 2 means the item is being (or was) transferred away; isSelected is the
 * asset screens' own selection mark; showOrder is the item's 1-based page in the owner's hall (0: not placed).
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
    var propertyId: String = ""
    var showStatus: String? = null
    var transferState: Int = 0
    var isSelected: Boolean = false
    var showOrder: Int = 0
}
