/*
 * Exposes three WestWorldApi requests. Two of them pass the caller's ResponseCallback straight to
 * ApiClient2.subscribe, and one is a suspend function that resolves to the card info. Each request
 * is converted with toObservable() before subscribing, so subscribe receives an Observable. The
 * callback-style functions do no code check of their own; judging the 10001 code or an error is
 * left to the given listener.
 */
package cn.syvefen.android.component.chat.api

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.component.chat.bean.CardInfo
import cn.syvefen.android.component.chat.bean.EditMessageBean
import cn.syvefen.android.net.HttpResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object WestWorldRequests {
    @JvmStatic
    fun requestReword(
        rIdEcpt: String,
        msgId: String,
        listener: ResponseCallback<HttpResult<Any>>
    ) {
        ApiClient2.subscribe(
            ApiClient2.create(
                WestWorldApi::class.java
            ).generateReword(rIdEcpt, msgId).toObservable(),
            listener
        )
    }

    /**
     * Resolves to the card data, or null on error, on a null response or on any code other than
     * 10001; each branch resumes the continuation exactly once.
     */
    @JvmStatic
    suspend fun fetchChatCardInfo(targetUserIdEcpt: String) = suspendCoroutine<CardInfo?> {
        ApiClient2.subscribe(
            ApiClient2.create(
                WestWorldApi::class.java
            ).getChatCardInfo(targetUserIdEcpt).toObservable(),
            object : ResponseCallback<HttpResult<CardInfo>>() {
                override fun onNext(t: HttpResult<CardInfo>?) {
                    // 10001 is the server's success code
                    if (t == null || t.code != 10001) {
                        it.resume(null)
                        return
                    }
                    it.resume(t.data)
                }

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    it.resume(null)
                }
            }
        )
    }

    /**
     * The caller's listener receives the EditMessageBean response unchanged, with no filtering
     * here.
     */
    @JvmStatic
    fun sendRewordText(
        rIdEcpt: String,
        text: String,
        listener: ResponseCallback<HttpResult<EditMessageBean>>
    ) {
        ApiClient2.subscribe(
            ApiClient2.create(
                WestWorldApi::class.java
            ).sendReword(rIdEcpt, text).toObservable(),
            listener
        )
    }
}
