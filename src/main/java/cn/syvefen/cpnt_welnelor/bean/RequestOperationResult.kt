package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The answer of a room operation (KTV queue changes and the like): whether it worked, the failure
 * code and texts, and for list answers the data with its paging (page number, page count, total).
 */
class RequestOperationResult<T> : Serializable {
    var result: Boolean = false
    var failedCode: String = ""
    var failedDesc: String? = null
    var failedMsg: String? = null
    var data: T? = null
    var pageNum: Int? = null
    var totalPageNo: Int? = null
    var totalNum: Int? = null
}
