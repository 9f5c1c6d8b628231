/*
 * Retrofit GET endpoints carrying the west-world host key. Each method turns its arguments into
 * query parameters and returns a Flowable of HttpResult, so a request runs only when that Flowable
 * is subscribed.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.CardInfo
import cn.syvefen.android.component.chat.bean.EditMessageBean
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "west-world")
interface WestWorldApi {

    /**
     * 请求预制回复。
     */
    @GET("/west/world/chat/generateReword")
    fun generateReword(
        @Query("rIdEcpt") rIdEcpt: String,
        @Query("msgId") msgId: String
    ): Flowable<HttpResult<Any>>

    /**
     * 发送预回复。
     */
    @GET("/west/world/chat/sendReword")
    fun sendReword(
        @Query("rIdEcpt") rIdEcpt: String,
        @Query("text") text: String
    ): Flowable<HttpResult<EditMessageBean>>

    /**
     * This path has no /west/world prefix, unlike the two above.
     */
    @GET("/chat/cardInfo")
    fun getChatCardInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Flowable<HttpResult<CardInfo>>
}
