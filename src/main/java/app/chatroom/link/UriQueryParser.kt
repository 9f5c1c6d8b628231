/*
 * Copies the first value of each query parameter name into a mutable map. A null URI gives an
 * empty map.
 */
package app.chatroom.link

import android.net.Uri

object UriQueryParser {
    /**
     * 提取URI中的查询参数
     */
    fun parseQueryParams(uri: Uri?): HashMap<String, String?> {
        val result = HashMap<String, String?>()
        // 获取Url的参数
        uri?.queryParameterNames?.forEach { key ->
            result[key] = uri.getQueryParameter(key)
        }
        return result
    }
}
