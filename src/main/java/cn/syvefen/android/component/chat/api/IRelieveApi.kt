/*
 * Declares Retrofit endpoints around one question, identified by qId in every call: its detail, a
 * house user lookup, a call pre-check, event reports and a private letter. No path has a leading
 * slash, so all of them resolve relative to the base URL's path.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "api-a")
interface IRelieveApi {

    @GET("miracle/house/question/detail")
    fun getRelieveQuestionDetail(@Query("qId") qId: String): Observable<HttpResult<RelieveDetailInfo>>


    @GET("miracle/house/user/info")
    fun getRelieveHouseUserInfo(@Query("targetIdEcpt") targetIdEcpt: String, @Query("qId") qId: String): Observable<HttpResult<RelieveHouseUserInfo>>

    @GET("miracle/house/call/preCheck")
    fun getRelievePreCheckResult(@Query("qId") qId: String): Observable<HttpResult<RelieveCheckedInfo>>


    /**
     * This is a form POST. costTime is nullable and is left out of the body when null, while qId
     * and event are always sent.
     */
    @FormUrlEncoded
    @POST("miracle/house/report")
    fun reportRelieveEvent(@Field("qId") qId: String, @Field("event") event: Int, @Field("costTime") costTime: Int?): Observable<HttpResult<Any?>?>

    /**
     * 发私信
     */
    @FormUrlEncoded
    @POST("miracle/house/message")
    fun sendChatLetter(@Field("qId") qId: String): Observable<HttpResult<Any?>?>

}
