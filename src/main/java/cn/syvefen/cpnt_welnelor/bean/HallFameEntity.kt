package cn.syvefen.cpnt_welnelor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One block of the hall-of-fame page ([itemType]: 0 the cover with the periods' cards, 1 the top
 * three with the scrolling board, 2 the rest of the ranking), built from one [HallFameInfo]. Each
 * block carries the current rank ([curRankInfo]), the rank mode and the page's background colour.
 */
class HallFameEntity(override val itemType: Int) : MultiItemEntity, Serializable {
    var curRankInfo: HallFameCoverInfo? = null
    var hallFameCoverList: MutableList<HallFameCoverInfo>? = null
    var hallFameTopList: MutableList<HallFameUserInfo>? = null
    var hallFameList: MutableList<HallFameUserInfo>? = null
    var rankMode: String? = null
    var backgroundColor: String? = null
    var boardContent: List<String>? = null
}
