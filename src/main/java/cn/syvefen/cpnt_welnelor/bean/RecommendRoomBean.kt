package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Rooms recommended for the slide list: the rooms, the page, and the page state the view model sets
 * ([status] 2: the request failed, 3: nothing to recommend).
 */
data class RecommendRoomBean(
    var slideVoList: MutableList<ClassifySlideVoList>? = null,
    var page: Int? = null,
    var status: Int? = null,
    /** Where the next page starts; null on the first page. */
    var cursor: String? = null,
) : Serializable
