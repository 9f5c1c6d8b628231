package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A name the room had before, and when it was set (ms). */
class HistoryNameModel : Serializable {
    var name: String? = null
    var time: Long? = null
}
