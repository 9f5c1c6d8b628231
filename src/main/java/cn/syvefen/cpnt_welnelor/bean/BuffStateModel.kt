package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room's buff (power band) state as the buff guide dialog shows it: its title and text.
 */
class BuffStateModel : Serializable {
    var title: String? = null
    var content: String? = null
}
