package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The help text of the room user card: a title and its lines. */
class UserCardHelpContent : Serializable {
    var title: String? = null
    var rowList: MutableList<String>? = null
}
