/*
 * Retrofit declaration for posting a signal reply, sent to the host that the Host annotation
 * resolves from the "increase" domain key.
 */
package cn.syvefen.android.component.signal

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import java.io.Serializable

import retrofit2.http.Body
import retrofit2.http.POST

@Host(domainKey = "increase")
interface SignalApi {

    @POST("/increase/signal/reply")
    fun signalReply(@Body request: SignalReplyRequest): Observable<HttpResult<Any?>>

    /**
     * Serializable body for signalReply; every field is nullable and defaults to null.
     */
    data class SignalReplyRequest(
        var source: String? = null,
        var pidEcpt: String? = null,
        var replyContent: String? = null,
        var sendMsgTime: String? = null,
        var replyUserIdEcpt: String? = null,
    ) : Serializable
}
