/*
 * URL-encodes the invite content as UTF-8 and sends it through the inviteClipBoard API via
 * ApiClient2, discarding both the response and any error.
 */
package app.invite

import cn.syvefen.android.component.startup.api.WinnowApi
import cn.syvefen.android.net.HttpResult
import app.http.ApiClient2
import app.http.ResponseCallback
import java.net.URLEncoder

/**
 * 邀请码剪贴板工具
 *
 * 负责将邀请码内容同步到服务端剪贴板。
 */
object InviteCodeClipboard {
    /**
     * 将邀请码内容上传至剪贴板，结果不做处理
     * @param content 邀请码内容
     */
    @JvmStatic
    fun copyInviteCode(content: String) {
        ApiClient2.subscribe(
            ApiClient2.create(WinnowApi::class.java).inviteClipBoard(URLEncoder.encode(content, "UTF-8")),
            object : ResponseCallback<HttpResult<Any?>>() {
                // Both callbacks are empty, so callers get no signal of success or failure.
                override fun onError(code: Int, message: String?, throwable: Throwable?) {
                }

                override fun onNext(result: HttpResult<Any?>?) {
                }
            }
        )
    }
}
