/*
 * Retrofit interface in which each method describes one HTTP call and returns an RxJava Observable
 * of the wrapped response. Paths with a leading slash replace the base URL's path, while paths
 * without one resolve relative to it, so the two styles used here can reach different locations.
 * Nullable String arguments are allowed because Retrofit leaves out a null query or form field
 * instead of sending it.
 */
package cn.syvefen.android.chat.api

import cn.syvefen.android.chat.bean.AiListBean
import cn.syvefen.android.chat.bean.DigitalHumanInfo
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.bean.RelationShipUserInfoBean
import cn.syvefen.android.net.DreamHttpResult
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Host(domainKey = "dream-core")
interface IIxdeRiaChatApi {

    //西部世界首页列表
    @GET("westWorld/list")
    fun getAiList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<DreamHttpResult<AiListBean>>

    //交互手机屏幕 -> 获取本人的基本信息
    @GET("/user/my/card")
    fun getMyUserInfo(): Observable<DreamHttpResult<PrivateChatUserCardInfo>>

    //交互手机屏幕 -> 获取他人的基本信息
    @GET("/user/other/card")
    fun getOtherUserInfo(@Query("targetUserId") targetUserId: String?): Observable<DreamHttpResult<PrivateChatUserCardInfo>>

    //交互手机屏幕 -> 加入黑名单
    @FormUrlEncoded
    @POST("westWorld/block/add")
    fun addBlock(@Field("digitalUserIdEcpt") digitalUserIdEcpt: String?): Observable<DreamHttpResult<Any>>

    //交互手机屏幕 -> 解除拉黑
    @FormUrlEncoded
    @POST("westWorld/block/cancel")
    fun cancelBlock(@Field("digitalUserIdEcpt") digitalUserIdEcpt: String?): Observable<DreamHttpResult<Any>>


    /**
     * This is the only call here whose body is typed HttpResult instead of DreamHttpResult.
     */
    @GET("/westWorld/chatInfo")
    fun getWestWorldChatInfo(@Query("digitalUserIdEcpt")digitalUserIdEcpt: String?):Observable<HttpResult<DigitalHumanInfo>>

    /**
     * This is a form-encoded POST, so the id travels in the request body and not in the URL.
     */
    @POST("chatModel/reset")
    @FormUrlEncoded
    fun resetChatModel(@Field("digitalUserIdEcpt")digitalUserIdEcpt: String?):Observable<DreamHttpResult<Any>>

    /**
     * The id is sent as a query parameter, and the body is typed Any, so no typed payload comes
     * back.
     */
    @GET("westWorld/noticeEnter")
    fun requestSendPrologueForServer(@Query("digitalUserIdEcpt")digitalUserIdEcpt: String?):Observable<DreamHttpResult<Any>>

    /**
     * Paging is by cursor: pageSize and cursor go out as string query parameters, and a null
     * cursor is dropped from the URL.
     */
    @GET("/user/friend/list")
    fun getFriendLists(
        @Query("pageSize") pageSize: String?,
        @Query("cursor") cursor: String?,
    ): Observable<DreamHttpResult<RelationShipUserInfoBean>>

    /**
     * Uses the same cursor paging as getFriendLists, against the follow list path.
     */
    @GET("/user/follow/list")
    fun getFollowLists(
        @Query("pageSize") pageSize: String?,
        @Query("cursor") cursor: String?,
    ): Observable<DreamHttpResult<RelationShipUserInfoBean>>

    /**
     * Uses the same cursor paging as getFriendLists, against the fans list path.
     */
    @GET("/user/fans/list")
    fun getFansLists(
        @Query("pageSize") pageSize: String?,
        @Query("cursor") cursor: String?,
    ): Observable<DreamHttpResult<RelationShipUserInfoBean>>
}
