package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The answer to opening a room buff: whether it was opened and the message to show. */
class OpenBuffResult : Serializable {
    var result: Boolean = false
    var content: String? = null
}
