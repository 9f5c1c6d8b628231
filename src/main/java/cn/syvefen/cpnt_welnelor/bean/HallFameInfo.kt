package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The star rank (hall of fame) reply of `commercial/starRank/queryStarRank`: the current rank
 * ([curRankInfo], null between periods), the cover cards of the periods so far ([historyRankList]),
 * the top three and the rest of the current ranking, the scrolling board's lines and the page's
 * background colour ("#RRGGBB"). The field names are read from how the hall page uses them.
 */
class HallFameInfo : Serializable {
    var curRankInfo: HallFameCoverInfo? = null
    var historyRankList: List<HallFameCoverInfo>? = null
    var topRankList: List<HallFameUserInfo>? = null
    var rankList: List<HallFameUserInfo>? = null
    var boardContent: List<String>? = null
    var backgroundColor: String? = null
}
