/*
 * Carries one page of rooms plus the cursor the fragment sends next.
 */
package cn.syvefen.cpnt_welnelor.game

import java.io.Serializable

data class PageRoomModel(
    var pageCursor: String? = null,
    var pageIndex: Int? = null,
    var roomRecommendList: MutableList<GameRoomModel>? = null
) : Serializable
