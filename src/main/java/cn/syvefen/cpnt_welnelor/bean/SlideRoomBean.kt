package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A page of rooms to slide through: the rooms, the cursor of the next page and whether there are
 * more (status 2 = no more).
 */
data class SlideRoomBean(
    var slideVoList: ArrayList<ClassifySlideVoList>? = null,
    var cursor: String? = null,
    var status: Int? = null,
) : Serializable
