/*
 * Retrofit declarations for the "dream-core" host covering game-type cards, fast-join room
 * suggestions, room-type config, paged room lists and the user cards shown in rooms. The card and
 * room-list calls wrap results in DreamHttpResult, while the two user-card calls use HttpResult,
 * so callers must unwrap each kind differently. The room list takes its filters as a query map
 * built by the caller.
 */
package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.chatroom.bean.MeInfoModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.net.DreamHttpResult
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_welnelor.game.FastGameRoomModel
import cn.syvefen.cpnt_welnelor.game.GameRoomTypeModel
import cn.syvefen.cpnt_welnelor.game.GameTypeModel
import cn.syvefen.cpnt_welnelor.game.PageRoomModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Host(domainKey = "dream-core")
interface IDreamCore {
    /**
     *新版配置玩法卡片
     */
    @GET("config/indexRoom")
    fun getGameTypeCards(): Observable<DreamHttpResult<List<GameTypeModel>>>

    /**
     * 推荐快捷入口房间
     */
    @GET("room/getFastJoinTypeRecRoomId")
    fun getFastRecommendRoomList(): Observable<DreamHttpResult<List<FastGameRoomModel>>>

    /**
     * 获取账号信息
     */
    @GET("user/room/other/card")
    fun getOtherUserInfo(@Query("targetUserId") targetUserId: String?): Observable<HttpResult<RoomerCardModel>>

    /**
     * 我的信息
     */
    @GET("user/room/my/card")
    fun groupMeInfo(@Query("roomId") roomId: Long?): Observable<HttpResult<MeInfoModel>>

    /**
     * Takes no parameters and, like the other config calls, comes wrapped in DreamHttpResult
     * rather than HttpResult.
     */
    @GET("config/roomType")
    fun getConfigRoomType(): Observable<DreamHttpResult<List<GameRoomTypeModel>>>

    /**
     * 分类房间信息
     */
    @GET("room/list")
    fun getClassifyRoomList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<DreamHttpResult<PageRoomModel>>
}
