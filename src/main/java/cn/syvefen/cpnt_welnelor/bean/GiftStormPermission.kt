package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** Whether the user may start a gift storm in the room, and the text shown when not. */
class GiftStormPermission : Serializable {
    var success: Boolean = false
    var desc: String? = null
}
