package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The answer to making someone a room manager or inviting them to be one: whether it worked, and
 * otherwise the text to show ([content]).
 */
class SetManagerModel : Serializable {
    var success: Boolean = false
    var content: String? = null
}
