package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * Serializable outcome of a set call. result defaults to false, failedCode to 0 and failedDesc to
 * null.
 */
class SetCommonResult constructor() : Serializable {
    /**
     * 失败code
     */
    var failedCode = 0
    /**
     * 失败描述
     */
    var failedDesc: String? = null
    /**
     * 设置结果
     */
    var result = false
}
