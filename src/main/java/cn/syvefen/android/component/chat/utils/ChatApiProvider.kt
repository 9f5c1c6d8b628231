/*
 * Exposes the ApiClient for chat requests, returned as ApiConstants.CHAT.
 */
package cn.syvefen.android.component.chat.utils

import app.http.ApiClient
import cn.syvefen.android.lib.common.api.ApiConstants
import kotlin.jvm.JvmStatic

object ChatApiProvider {
    @JvmStatic
    fun getChatHost(): ApiClient {
        return ApiConstants.CHAT
    }
}
