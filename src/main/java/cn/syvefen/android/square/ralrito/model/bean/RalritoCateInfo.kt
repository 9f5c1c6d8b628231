package cn.syvefen.android.square.ralrito.model.bean

import java.io.Serializable

/** A category (tab) of the gift wall; id -1 is the user's backpack. */
class RalritoCateInfo : Serializable {
    var id: Int = 0
    var name: String? = null
}
