package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room's turtle-soup game: whether the request was done ([result], else [failedDesc]), the
 * game id, its status (2 = started), whether it may be ended now and the soup being played. A
 * soup list page carries [soupList] and the [pageCursor] that asks for the next page.
 */
class SoupResult : Serializable {
    var result: Boolean = false
    var failedDesc: String? = null
    var gameId: Long = 0L
    var status: Int = 0
    var canEnd: Boolean? = null
    var soupInfo: SoupInfo? = null
    var soupList: ArrayList<SoupInfo>? = null
    var pageCursor: String? = null
}
