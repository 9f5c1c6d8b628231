/*
 * A serializable progress holder whose three fields all start as null.
 */
package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

class ProgressModel : Serializable {

    var needAmount: Long? = null
    var showAmount: String? = null
    var content: String? = null
}
