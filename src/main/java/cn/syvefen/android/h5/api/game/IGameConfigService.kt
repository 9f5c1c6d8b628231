/*
 * Retrofit declarations used by GameConfigAPi: an avatar GET with four query parameters, a
 * form-encoded POST carrying gameId as a field, and a POST whose map becomes the body.
 */
package cn.syvefen.android.h5.api.game

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IGameConfigService {
    /**
     * 数字捏脸
     */
    @GET("video/chat/avatar/v2")
    fun getAvatarV2List(
        @Query("source") source: String?,
        @Query("useMedia") useMedia: Boolean,
        @Query("avatarVersion") avatarVersion: Int,
        @Query("avatarSource") avatarSource: Int
    ): Observable<HttpResult<MutableList<VideoChatAvatarBean>>>

    /**
     * 获取游戏配置
     * @param gameId 游戏ID
     * @return 游戏配置
     */
    @FormUrlEncoded
    @POST("common")
    fun getGameJson(
        @Field("gameId") gameId: String
    ): Observable<HttpResult<GameProperty>>

    /**
     * 获取授权信息
     * @param map 请求参数
     * @return 加入游戏秘钥
     */
    @POST("GameInfo/getToken")
    fun getAuthToken(@Body map: Map<String, @JvmSuppressWildcards Any>?): Observable<HttpResult<AuthToken>>

}
