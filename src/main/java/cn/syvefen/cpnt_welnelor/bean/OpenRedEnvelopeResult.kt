package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The result of opening a transmitted gift's red envelope: whether it opened, the prize, or the failure code and text. */
class OpenRedEnvelopeResult : Serializable {
    var success: Boolean = false
    var data: PrizeModel? = null
    var code: Int? = null
    var desc: String? = null
}
