package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Answer of a room operation: [result] says whether it was done; on failure [failedCode] and
 * [failedDesc] (or [failedMsg]) say why. [extra] carries values the caller attaches for the UI.
 */
class OperationResult : Serializable {
    var result: Boolean = false
    var failedCode: Int = 0
    var failedDesc: String? = null
    var failedMsg: String? = null
    var data: Any? = null
    var extra: Map<String, Any?>? = null
}
