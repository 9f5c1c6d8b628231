package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One period's cover card of the hall of fame: its art, the rank's name, type and mode, the
 * period (begin/end and the encrypted period id) and the period's first user. As the hall's current
 * rank it also names the page's cover background ([mainBackgroundUrl]) and the "join" button's art
 * ([gloryButtonUrl]).
 */
class HallFameCoverInfo : Serializable {
    var cardUrl: String? = null
    var belowCardUrl: String? = null
    var rankName: String? = null
    /** 2 = the rank has a history to show. */
    var rankType: Int? = null
    var rankMode: String? = null
    var periodBegin: String? = null
    var periodEnd: String? = null
    var periodIdEcpt: String? = null
    var topOneRankInfo: HallFameUserInfo? = null
    var mainBackgroundUrl: String? = null
    var gloryButtonUrl: String? = null
}
