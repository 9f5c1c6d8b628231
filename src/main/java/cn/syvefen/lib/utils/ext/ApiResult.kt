/*
 * Holds a result code, a message and data, where code 1 is success and 0 is failure. The factory
 * methods set the code, and any other code passed to the constructor is neither success nor
 * failure.
 */
package cn.syvefen.lib.utils.ext

class ApiResult(private var code: Int, private var message: String?, data: Any?) {
    var data: Any? = data
        private set

    fun isSuccess() = code == 1
    fun isFailure() = code == 0

    companion object {
        @JvmStatic
        fun success(msg: String? = null, data: Any? = null): ApiResult {
            return ApiResult(1, msg, data)
        }

        @JvmStatic
        fun failure(msg: String? = null, data: Any? = null): ApiResult {
            return ApiResult(0, msg, data)
        }
    }
}
