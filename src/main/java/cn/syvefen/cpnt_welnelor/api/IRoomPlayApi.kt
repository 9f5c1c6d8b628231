/*
 * Declares a Retrofit service, so Retrofit builds the implementation at runtime from these
 * annotations. Each method becomes one HTTP GET and returns an RxJava Observable of the shared
 * HttpResult envelope, and several action endpoints also wrap their payload in RequestResult. When
 * a nullable @Query argument is null, Retrofit leaves it out of the URL, so the server sees no
 * parameter at all rather than the text null. @JvmSuppressWildcards stops Map<String, Any> from
 * becoming a wildcard type in the Java signature, which Retrofit refuses to resolve.
 */
package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean
import cn.syvefen.cpnt_welnelor.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The party room's play service on the play host (ApiConstants.PLAY_API; AlleTorRequests wraps each
 * call): the music market, KTV PK matches and the seat PvP. Reads and actions are GET with query
 * parameters, or with the caller's parameter map. Paths are <play>/<method>.
 */
@JvmSuppressWildcards
interface IRoomPlayApi {
    // music market
    @GET("musicMarket/getMusicMarketInfo")
    fun getMusicMarketInfo(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<MusicMarketInfo>>

    /**
     * outerRoomType is non-null, so it is always sent. A null outerRoomId drops the roomId
     * parameter entirely.
     */
    @GET("musicMarket/getMusicMarketSingerListByOnSeat")
    fun getMusicMarketSingerListByOnSeat(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<ArrayList<MusicMarketSingerBean>>>

    /**
     * pageIndex is passed as a string, so the caller formats the page number. If it is null, the
     * server gets no page parameter and picks its own default.
     */
    @GET("musicMarket/getMusicMarketAddedSongList")
    fun getMusicMarketAddedSongList(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?, @Query("pageIndex") pageIndex: String?): Observable<HttpResult<MusicMarketAddedSongListBean>>

    /**
     * Takes no room parameters, so the role list is the same for every room.
     */
    @GET("musicMarket/getMusicMarketUserRoleList")
    fun getMusicMarketUserRoleList(): Observable<HttpResult<ArrayList<String>>>

    /**
     * songId narrows the pick ways to one song. If it is null, the parameter is omitted.
     */
    @GET("musicMarket/getMusicMarketPickWayList")
    fun getMusicMarketPickWayList(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?, @Query("songId") songId: String?): Observable<HttpResult<ArrayList<MusicMarketChooseSongTypeBean>>>

    /**
     * Sends both pageIndex and cursor. Either one is dropped when null, so a caller can page by
     * index, by cursor or by neither.
     */
    @GET("musicMarket/getMusicMarketSongListBySinger")
    fun getMusicMarketSongListBySinger(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?, @Query("singer") singer: String?, @Query("pageIndex") pageIndex: String?, @Query("cursor") cursor: String?): Observable<HttpResult<MusicMarketSongListBean>>

    /**
     * Each map entry becomes one query parameter and its value is sent through toString. Retrofit
     * throws when the request is built if any key or value is null, so callers must filter out
     * nulls first.
     */
    @GET("musicMarket/musicMarketCancel")
    fun musicMarketCancel(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    /**
     * targetUserId names the other party of the contract and is omitted when null.
     */
    @GET("musicMarket/musicContract")
    fun musicContract(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?, @Query("targetUserId") targetUserId: String?): Observable<HttpResult<MusicMarketContractBean>>

    @GET("musicMarket/musicContractGift")
    fun musicContractGift(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketContractGiftBean>>

    @GET("musicMarket/musicMarketInviteRenewal")
    fun musicMarketInviteRenewal(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    @GET("musicMarket/musicMarketInviteSign")
    fun musicMarketInviteSign(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    @GET("musicMarket/musicMarketAnswerInvite")
    fun musicMarketAnswerInvite(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>>

    @GET("musicMarket/musicMarketProducerSelf")
    fun musicMarketProducerSelf(@QueryMap map: Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>>

    @GET("musicMarket/finishMusicMarketPlayingSong")
    fun finishMusicMarketPlayingSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("musicMarket/musicMarketPickSong")
    fun musicMarketPickSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    // KTV PK
    @GET("ktvPk/createPvp")
    fun createPvp(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<String>>>

    /**
     * pageCursor is non-null and always sent, so the first request also needs a starting cursor
     * value. This differs from getHistoryList, which pages by number and size.
     */
    @GET("ktvPk/getMatchList")
    fun getMatchList(@Query("pageCursor") pageCursor: String, @Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>>

    /**
     * Pages by pageNo and pageSize, both non-null Ints, so each request carries both values.
     */
    @GET("ktvPk/getHistoryList")
    fun getHistoryList(@Query("pageSize") pageSize: Int, @Query("pageNo") pageNo: Int, @Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>>

    // seat PvP
    @GET("pvp/pvpPkInfo")
    fun pvpPkInfo(@Query("roomId") roomId: String?): Observable<HttpResult<PvpInfo>>

    /**
     * Retrofit only reads this map, so a MutableMap behaves the same as the read-only Map that
     * other methods take.
     */
    @GET("pvp/pvpAssistanceConfigurationModel")
    fun pvpAssistanceConfigurationModel(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<PvpAssistancePanelConfigurationModel>>

    @GET("pvp/pvpSupport")
    fun pvpSupport(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * Takes exactly the same parameters as pvpSeatDown, so only the path tells seat up apart from
     * seat down.
     */
    @GET("pvp/pvpSeatUp")
    fun pvpSeatUp(@Query("actionType") actionType: Int?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("roomId") roomId: String?, @Query("roundId") roundId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("pvp/pvpSeatDown")
    fun pvpSeatDown(@Query("actionType") actionType: Int?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("roomId") roomId: String?, @Query("roundId") roundId: String?): Observable<HttpResult<RequestResult<Any>>>

    /**
     * The card choice travels entirely in the caller's map, and the same non-null rule for keys
     * and values applies.
     */
    @GET("pvp/pvpChoosePkCard")
    fun pvpChoosePkCard(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * respondType and respond are nullable Ints. Passing null omits them, so a caller must supply
     * both for the server to see a reply.
     */
    @GET("pvp/pvpSeatUpRespond")
    fun pvpSeatUpRespond(@Query("respondType") respondType: Int?, @Query("respond") respond: Int?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("roomId") roomId: String?, @Query("roundId") roundId: String?): Observable<HttpResult<RequestResult<Any>>>

    /**
     * actionType is a non-null Int and is always sent. Only roomId and roundId can be left out.
     */
    @GET("pvp/changeStage")
    fun changeStage(@Query("roomId") roomId: String?, @Query("actionType") actionType: Int, @Query("roundId") roundId: String?): Observable<HttpResult<RequestResult<Any>>>
}
