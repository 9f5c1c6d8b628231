package cn.syvefen.android.component.signal

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.net.HttpResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Sends the held signal reply to the server; true when the server took it (code 10001), false on
 * any other answer or a transport error.
 */
internal suspend fun sendSignalReply(
    source: String?,
    replyContent: String?,
    sendMsgTime: String?,
    pidEcpt: String?,
    replyUserIdEcpt: String?,
): Boolean = suspendCoroutine { continuation ->
    val request = SignalApi.SignalReplyRequest(source, pidEcpt, replyContent, sendMsgTime, replyUserIdEcpt)
    ApiClient2.subscribe(
        ApiClient2.create(SignalApi::class.java).signalReply(request),
        object : ResponseCallback<HttpResult<Any?>>() {
            override fun onNext(t: HttpResult<Any?>) {
                continuation.resume(t.code == HttpResult.CODE_SUCCESS)
            }

            override fun onError(i: Int, s: String?, throwable: Throwable?) {
                continuation.resume(false)
            }
        }
    )
}
