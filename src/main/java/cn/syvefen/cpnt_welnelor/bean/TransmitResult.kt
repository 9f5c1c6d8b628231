package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The result of using a "super transmit" gift: whether it worked, the red envelope it made, or the failure text. */
class TransmitResult : Serializable {
    var success: Boolean = false
    var redId: String? = null
    var desc: String? = null
}
