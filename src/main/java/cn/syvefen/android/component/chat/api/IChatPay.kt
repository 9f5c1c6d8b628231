/*
 * Declares Retrofit endpoints for a VIP status read, two transfer-receiver checks and a bubble
 * purchase. Each returns an RxJava Observable that sends its request on subscription, and a null
 * id leaves that query parameter out.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.model.VipStatusModel
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * selectBubble sends each map entry as a URL query parameter, not as a form body.
 */
interface IChatPay {


    @GET("/vip/reader/light")
    fun lightSelectVipStatus(): Observable<HttpResult<VipStatusModel?>?>?

    /**
     * 检查用户转赠状态
     */
    @GET("nft/transfer/checkReceiver")
    fun checkReceiver(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Any>>

    /**
     * 类别转赠收礼人校验接口
     */
    @GET("personalize/transfer/checkReceiver")
    fun checkTransferReceiver(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Query("personalizeName") personalizeName: String?
    ): Observable<HttpResult<Any>>?

    /**
     * 购买气泡接口
     */
    @POST("privilege/bubble/buy")
    fun selectBubble(@QueryMap map: HashMap<String, Any>): Observable<HttpResult<Any>>?
}
