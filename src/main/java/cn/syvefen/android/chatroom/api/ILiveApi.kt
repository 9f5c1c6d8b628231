/*
 * Declares live-api endpoints for party groups, passphrase sharing, card rooms, topic changes,
 * usage and join checks, as Retrofit calls returning RxJava Observables of HttpResult. Requests go
 * out only on subscription. GET calls pass their values as query parameters, and updateTopic posts
 * form fields.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.JoinRoomCheck
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.bean.RoomerRole
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_welnelor.bean.CardRecRoomBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播域名下的接口
 *
 */
@Host(domainKey = "live-api")
interface ILiveApi {
    /**
     * Joins a group from a room context. roomId, groupId and ownerIdEcpt are all query parameters,
     * and any null one is omitted.
     */
    @GET("square/joinGroup")
    fun joinPartyGroup(
        @Query("roomId") roomId: String?,
        @Query("groupId") groupId: String?,
        @Query("ownerIdEcpt") ownerIdEcpt: String?
    ): Observable<HttpResult<PartyGroupOperateModel>>

    // 分享-获取暗号分享口令（复制型）
    @GET("share/passphrase/copy")
    fun copyPassphrase(@Query("roomId") roomId: String?): Observable<HttpResult<PassPhraseBean>>

    // 分享-识别暗号接口
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("share/passphrase/use")
    fun passphrase(@Query("passphrase") passphrase: String?): Observable<HttpResult<PassPhraseBean>>

    /**
     * 获取卡片推荐房间
     */
    @GET("live/ktvRecord/getCardRecRoom")
    fun getCardRecRoom(@Query("id") lastId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<CardRecRoomBean>>

    /**
     * Takes an integer type as its only query parameter and maps the response to RoomerRole.
     */
    @GET("chatroom/createNotice")
    fun getRoomerRole(@Query("type") type: Int): Observable<HttpResult<RoomerRole>>

    /**
     * 修改房间话题
     */
    @FormUrlEncoded
    @POST("chatroom/updateTopic")
    fun updateTopic(@Field("roomId") roomId: String?, @Field("topic") topic: String?): Observable<HttpResult<UpdateRoomTopicBean>>

    //  用户在线房间个数接口
    @GET("live/getUserUsage")
    fun getUserUsage(): Observable<HttpResult<UserUsageBean>>

    //  用户进房校验接口
    @POST("live/joinCheck")
    fun joinCheck(): Observable<HttpResult<JoinRoomCheck>>

}
