package cn.syvefen.android.nft.model

import java.io.Serializable

/**
 * The hall owner's summary card over the wish list: top item, collector level and the visit /
 * like / collect counts with the increments since the last look (counts come as numeric strings).
 */
class PopOverTopMo : Serializable {
    var propertyUrl: String? = null
    var totalNum: Int = 0
    /** Collector level 1..5. */
    var level: Int = 0
    var visitNum: String = "0"
    var visitNumNew: String = "0"
    var likeNum: String = "0"
    var likeNumNew: String = "0"
    var collectNum: String = "0"
    var collectNumNew: String = "0"
    /** New messages since the last look (the red dot on "more"). */
    var newMsgNum: Int = 0
    /** For a visitor: whether the hall's summary rounds are passed, so the wish list comes first. */
    var roundsPass: Boolean = false
}
