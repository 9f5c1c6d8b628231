package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * A user's exhibition hall: the collector's level and signature, the items on show (one per
 * background page), the total collected, and the links to the store and the exhibit lists.
 * promoteUpdateTime is in seconds; the hall shows a store dot when it is newer than the last visit.
 */
class ExhibitionMo : Serializable {
    var level: Int = 0
    var targetUserSignature: String? = null
    var totalNum: Int = 0
    var exhibitList: List<ExhibitionItemMo>? = null
    var bgUrlList: List<String>? = null
    var promoteFlag: Boolean = false
    var promoteUpdateTime: Long = 0
    var storeJumpUrl: String? = null
    var marketLimitJumpUrl: String? = null
    var nftExhibitsJumpUrl: String? = null
    var avatarExhibitsJumpUrl: String? = null
}
