/*
 * Maps four negative codes to Chinese error texts; every other code gets a generic one.
 */
package app.net2

class LocalizedErrorMessage: NetErrorMessage() {

    override fun getErrorMessage(code: Int): String = when(code) {
        -100 -> "HTTP错误"
        -101 -> "数据解析异常"
        -102 -> "网络请求超时"
        -110 -> "网络已断开"
        else -> "网络错误"
    }
}
