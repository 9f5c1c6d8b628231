package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * Serializable response with code, desc, message and a success flag, which defaults to false.
 */
class SetCommonResultPro : Serializable {
    var code: Int = 0
    var desc: String? = null
    var message: String? = null
    var success: Boolean = false
}
