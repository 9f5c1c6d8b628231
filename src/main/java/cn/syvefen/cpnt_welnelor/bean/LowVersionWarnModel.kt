package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The "lowVersionWarn" payload of a room message this client cannot show: status 1 asks for the
 * upgrade tip, with an optional server text.
 */
class LowVersionWarnModel : Serializable {
    var status: Int = 0
    var warnText: String? = null
}
