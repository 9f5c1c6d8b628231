package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Answer of a room request: [result] says whether the server did it; on failure [code] and
 * [failedMsg] (or [resMsg]) say why; [data] is the payload.
 */
class RequestResult<T> : Serializable {
    var result: Boolean = false
    var code: Long = 0L
    var failedMsg: String? = null
    var failedDesc: String? = null
    var resMsg: String? = null
    /** The server's result code name (e.g. "INSUFFICIENT_BALANCE"), next to the numeric [code]. */
    var resCode: String? = null
    var data: T? = null
}
