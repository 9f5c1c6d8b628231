/*
 * Wraps HTTP endpoints for party rooms behind plain Kotlin functions: seats and mics, KTV and the
 * song machine, the music market, pvp rounds, auctions, lucky bags, medals, turtle soup games and
 * room lists. Each function asks an ApiConstants base (mostly LIVE_API, some PLAY_API, APIA or
 * ACTIVITY_OPENAPI) for a service of an interface, calls one endpoint, and composes
 * RxSchedulers.observableToMain onto the result. Most functions return the Observable
 * unsubscribed, so the caller subscribes, unwraps HttpResult and disposes. A handful subscribe
 * themselves through HttpSubscriber with a callback, and some of those are bound to a
 * LifecycleOwner through AutoDispose. The object holds no fields, so no state passes between calls
 * and any call order comes from the room flows that use them.
 */
package app.party.api

import com.syvefen.ringgift.bean.GiftShowInfo
import androidx.lifecycle.LifecycleOwner

import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean
import cn.syvefen.android.chatroom.bean.RoomTopicBean
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.IAlleTor
import cn.syvefen.cpnt_welnelor.api.IRoomPlayApi
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.cpnt_welnelor.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_welnelor.bean.AgreeJoinGroupResult
import cn.syvefen.cpnt_welnelor.bean.AuctionBoxModel
import cn.syvefen.cpnt_welnelor.bean.AuctionContentResult
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftModel
import cn.syvefen.cpnt_welnelor.bean.AuctionRule
import cn.syvefen.cpnt_welnelor.bean.AudioEffectModel
import cn.syvefen.cpnt_welnelor.bean.ChangeJoinModel
import cn.syvefen.cpnt_welnelor.bean.ChatRoomHisMusicBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPopupInfo
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSongDataModel
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.bean.CpSeatBean
import cn.syvefen.android.component.group.bean.CreateGroupModel
import cn.syvefen.cpnt_welnelor.bean.CreateRoomInfo
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.cpnt_welnelor.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_welnelor.bean.FortuneBagConfigInfo
import cn.syvefen.cpnt_welnelor.bean.FortuneBagInfo
import cn.syvefen.cpnt_welnelor.bean.GameInfo
import cn.syvefen.cpnt_welnelor.bean.GroupInterestTagInfo
import cn.syvefen.cpnt_welnelor.bean.GroupMedalConfig
import cn.syvefen.cpnt_welnelor.bean.GuidePopBean
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_welnelor.bean.HistoryNameModel
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_welnelor.bean.IconModel
import cn.syvefen.cpnt_welnelor.bean.KtvAudioRecordDataBean
import cn.syvefen.cpnt_welnelor.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_welnelor.bean.KtvMatchToolOldBean
import cn.syvefen.cpnt_welnelor.bean.KtvPlaySongModel
import cn.syvefen.cpnt_welnelor.bean.KtvPlaySongResult
import cn.syvefen.cpnt_welnelor.bean.KtvScoreLevelBean
import cn.syvefen.cpnt_welnelor.bean.KtvSearchAssociativeModel
import cn.syvefen.cpnt_welnelor.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagModel
import cn.syvefen.cpnt_welnelor.bean.LuckBagPackModel
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_welnelor.bean.PlayFunctionBean
import cn.syvefen.cpnt_welnelor.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.RecallBean
import cn.syvefen.cpnt_welnelor.bean.RecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.ReqTokenBean
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionInfo
import cn.syvefen.cpnt_welnelor.bean.RoomBean
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.RoomRecModel
import cn.syvefen.cpnt_welnelor.bean.SendGiftForMicroResult
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.bean.SlideRoomBean
import cn.syvefen.cpnt_welnelor.bean.SongListName
import cn.syvefen.cpnt_welnelor.bean.SoupLabelResult
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.SupplyStationModel
import cn.syvefen.cpnt_welnelor.bean.UpdateRoomConfigInfo
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.bean.UserSendListModel
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import cn.syvefen.cpnt_welnelor.bean.WelcomeBean
import cn.syvefen.cpnt_welnelor.alletor.data.AdvertisingBoardModel
import cn.syvefen.cpnt_welnelor.alletor.data.BoardOnlineUserModel
import cn.syvefen.cpnt_welnelor.alletor.data.BoardTopicModel
import cn.syvefen.cpnt_welnelor.alletor.data.ConfirmOpenMicroModel
import cn.syvefen.cpnt_welnelor.alletor.data.FirstChargeTaskModel
import cn.syvefen.cpnt_welnelor.alletor.data.PartyAssistantModel
import cn.syvefen.cpnt_welnelor.alletor.data.PkModel
import cn.syvefen.cpnt_welnelor.alletor.data.PreJoinCheckModel
import cn.syvefen.cpnt_welnelor.alletor.data.RedEnvelopeModel
import cn.syvefen.cpnt_welnelor.alletor.data.RoomConfigListModel
import cn.syvefen.cpnt_welnelor.alletor.data.SoulLiveHouseEntranceModel
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo

import com.quarolor.component.componentlib.service.welnelor.GroupMedalListModel
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers

import app.http.HttpCallback

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Query

/**
 * A Kotlin object has one instance, so every function is called as AlleTorRequests.name(...). Each
 * body chooses both the base and the interface, and the two together decide which endpoint
 * definition serves the call. When copying a body to add an endpoint, check both.
 */
object AlleTorRequests {

    /**
     * roomId is forwarded to groupMeInfo as given, null included. The explicit type argument on
     * observableToMain is the same type that the later functions leave to inference.
     */
    fun getGroupMeInfo(roomId: String?): Observable<HttpResult<MeCardModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).groupMeInfo(roomId)
            .compose(RxSchedulers.observableToMain<HttpResult<MeCardModel>>())
    }

    fun requestMedalConfig(): Observable<HttpResult<GroupMedalConfig>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).requestMedalConfig()
            .compose(RxSchedulers.observableToMain<HttpResult<GroupMedalConfig>>())
    }

    /**
     * In this expression-body form, observableToMain takes its type argument from the declared
     * return type, so changing the return type changes the transformer with it.
     */
    fun getUseLuckyBagNow(roomId: String?): Observable<HttpResult<LuckBagModel>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getUseLuckyBagNow(roomId)
            .compose(RxSchedulers.observableToMain())

    /**
     * The wrapper is named getPlaySetupList, but the interface method is playSetupList; search by
     * the interface name when tracing the endpoint.
     */
    fun getPlaySetupList(): Observable<HttpResult<PlayFunctionBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).playSetupList()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The body is a read-only List, not the ArrayList used by several other list endpoints here. A
     * caller that needs to mutate it must copy it first.
     */
    fun getActivityCenterEntrance(): Observable<HttpResult<List<ActivityCenterEntrance>>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getActivityCenterEntrance()
            .compose(RxSchedulers.observableToMain())

    /**
     * Uses ILiveApi rather than IAlleTor, on the LIVE_API base.
     */
    fun getUserUsage(): Observable<HttpResult<UserUsageBean>> = ApiConstants.LIVE_API.service(ILiveApi::class.java)
        .getUserUsage()
        .compose(RxSchedulers.observableToMain())

    /**
     * roomId is non-null here, unlike most room calls in this object, so a caller holding a
     * nullable id must resolve it first. The body type Any gives no typed payload.
     */
    fun getApplySwitch(roomId: String): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getApplySwitch(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取组队音乐的状态和信息
     */
    fun getMusicMarketInfo(outerRoomType: String, outerRoomId: String?): Observable<HttpResult<MusicMarketInfo>> {
        // The music market calls go to PLAY_API through IRoomPlayApi. They identify the room by
        // the pair outerRoomType and outerRoomId; outerRoomType is required and outerRoomId may be
        // null.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketInfo(outerRoomType, outerRoomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取组队音乐的主唱人
     */
    fun getMusicMarketSingerListByOnSeat(outerRoomType: String, outerRoomId: String?): Observable<HttpResult<ArrayList<MusicMarketSingerBean>>> {
        // Uses the same room pair as getMusicMarketInfo. The singers come back as an ArrayList
        // inside the HttpResult.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketSingerListByOnSeat(outerRoomType, outerRoomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryBackWindow(): Observable<HttpResult<WelneLorRetainBean>> {
        // Uses IWelneLor on the LIVE_API base.
        return ApiConstants.LIVE_API.service(IWelneLor::class.java)
            .queryBackWindow()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取组队音乐预约排麦列表
     */
    fun getMusicMarketAddedSongList(outerRoomType: String, outerRoomId: String?, pageIndex: String?): Observable<HttpResult<MusicMarketAddedSongListBean>> {
        // pageIndex is a String, not an Int, and is passed through as given. A caller paging with
        // a counter converts it before each call.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketAddedSongList(outerRoomType, outerRoomId, pageIndex)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * This request carries no room identifiers at all, unlike the other music market calls around
     * it.
     */
    fun getMusicMarketUserRoleList(): Observable<HttpResult<ArrayList<String>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketUserRoleList()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Adds songId to the usual room pair. All three values go through unchanged, nulls included.
     */
    fun getMusicMarketPickWayList(outerRoomType: String, outerRoomId: String?, songId: String?): Observable<HttpResult<ArrayList<MusicMarketChooseSongTypeBean>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketPickWayList(outerRoomType, outerRoomId, songId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取组队音乐所选歌手的歌曲
     */
    fun getMusicMarketSongListBySinger(outerRoomType: String, outerRoomId: String?, singer: String?, pageIndex: String?, cursor: String?): Observable<HttpResult<MusicMarketSongListBean>> {
        // Both pageIndex and cursor are forwarded, and this function does not choose between them.
        // A caller keeps both in step with what the previous page returned.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketSongListBySinger(outerRoomType, outerRoomId, singer, pageIndex, cursor)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Several music market calls take a map: cancel, invite renewal, invite sign, answer invite,
     * producer self, finishing the playing song, picking a song and the contract gift. Each
     * forwards the caller's map as it is, so the keys the endpoint expects must be built by the
     * caller; none of these functions checks or adds keys.
     */
    fun musicMarketCancel(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketCancel(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Unlike musicContractGift, this contract call takes typed arguments instead of a map, and
     * targetUserId may be null.
     */
    fun musicContract(outerRoomType: String, outerRoomId: String?, targetUserId: String?): Observable<HttpResult<MusicMarketContractBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).musicContract(outerRoomType, outerRoomId, targetUserId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * This is the map-based sibling of musicContract: the caller's map is the whole request.
     */
    fun musicContractGift(map: Map<String, Any>): Observable<HttpResult<MusicMarketContractGiftBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).musicContractGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The body is MusicMarketBaseBean, the same type that musicMarketCancel and
     * musicMarketInviteSign return.
     */
    fun musicMarketInviteRenewal(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketInviteRenewal(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun musicMarketInviteSign(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketInviteSign(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The body is MusicMarketContractBean, the same type as musicContract and
     * musicMarketProducerSelf, so the same parsing code can read all three.
     */
    fun musicMarketAnswerInvite(map: Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketAnswerInvite(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun musicMarketProducerSelf(map: Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketProducerSelf(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The result is nested: the caller unwraps HttpResult first and then the inner RequestResult.
     */
    fun finishMusicMarketPlayingSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .finishMusicMarketPlayingSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Same nesting as finishMusicMarketPlayingSong; the map is forwarded untouched.
     */
    fun musicMarketPickSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketPickSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    //<editor-fold desc="ktv竞技模式">

    /**
     * 创建ktv pvp对战
     */
    fun createPvp(map: Map<String, Any>): Observable<HttpResult<RequestResult<String>>> {
        // createPvp goes through IRoomPlayApi. The round calls below (startRound, endRound) reach
        // IAlleTor instead, on the same PLAY_API base. The created match comes back as a String
        // inside RequestResult.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .createPvp(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 开始pvp对战
     */
    fun startRound(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // The pvp round calls use the IAlleTor interface but the PLAY_API base, while most
        // IAlleTor calls here use LIVE_API. Keep the base when moving or copying a method.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).startRound(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 结束pvp本轮对战数据
     */
    fun endRound(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // The parameter is a MutableMap even though it is only forwarded. A read-only Map must be
        // converted, for example with toMutableMap(), before calling; startRound is the same.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).endRound(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取上一场KTV竞技的信息
     */
    fun getLastMatchInfo(): Observable<HttpResult<KtvMatchToolOldBean>> {
        // PLAY_API base with IAlleTor. It takes no room id.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).getLastMatchInfo().compose(RxSchedulers.observableToMain())
    }

    /**
     * ktv竞技关闭
     */
    fun closeKtvMatch(map: MutableMap<String, Any>): Observable<HttpResult<Boolean>> {
        // The body is a bare Boolean, not the RequestResult wrapper that the other match calls in
        // this group use.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).closeKtvMatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * ktv竞技投票
     */
    fun ktvMatchVote(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Boolean>>> {
        // The vote's Boolean sits inside RequestResult, one level deeper than closeKtvMatch's
        // Boolean.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).ktvMatchVote(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * pageCursor is a non-null String with no default here, so the caller supplies the value for
     * the first page as well.
     */
    fun getMatchList(pageCursor: String, roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMatchList(pageCursor, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The interface call gets pageSize first and pageNo second, the reverse of this function's
     * parameter order. Keep that mapping when editing either side. Example: getHistoryList(2, 20,
     * id) calls getHistoryList(20, 2, id) on the interface.
     */
    fun getHistoryList(pageNo: Int, pageSize: Int, roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getHistoryList(pageSize, pageNo, roomId)
            .compose(RxSchedulers.observableToMain())
    }
//</editor-fold>

    fun getLiveHousePopInfo(roomId: String?): Observable<HttpResult<RequestResult<SoulLiveHouseEntranceModel>>> {
        // The pop info comes back nested as HttpResult, then RequestResult, then the model, so
        // there are two wrappers to unwrap.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getLiveHousePopInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * This pvp info read goes to IRoomPlayApi.pvpPkInfo on PLAY_API. getPkGameInfo further down is
     * a separate LIVE_API call with its own PkModel body, so the two are not interchangeable.
     */
    fun getPvpPkInfo(roomId: String?): Observable<HttpResult<PvpInfo>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpPkInfo(roomId).compose(RxSchedulers.observableToMain())
    }

    /**
     * pvp 助力配置
     */
    fun getPvpAssistanceConfiguration(map: MutableMap<String, Any>): Observable<HttpResult<PvpAssistancePanelConfigurationModel>> {
        // The interface method is named pvpAssistanceConfigurationModel, not after this wrapper.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpAssistanceConfigurationModel(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * pvp 给选定的一方助力
     */
    fun pvpPkSupport(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // Goes through IRoomPlayApi.pvpSupport. pvpSupport2 further down calls IAlleTor.pvpSupport
        // on the same base after removing null values, so the two wrappers reach different
        // interface methods.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpSupport(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * pvp 邀请上麦
     */
    fun pvpSeatUp(actionType: Int?, targetUserIdEcpt: String?, roomId: String?, roundId: String?): Observable<HttpResult<RequestResult<Any>>> {
        // The four nullable values are forwarded in the order actionType, targetUserIdEcpt,
        // roomId, roundId. pvpSeatDown takes the same four in the same order.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpSeatUp(actionType, targetUserIdEcpt, roomId, roundId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * pvp 下麦
     */
    fun pvpSeatDown(actionType: Int?, targetUserIdEcpt: String?, roomId: String?, roundId: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpSeatDown(actionType, targetUserIdEcpt, roomId, roundId)
            .compose(RxSchedulers.observableToMain())
    }

    fun pvpChoosePkCard(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpChoosePkCard(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * There are five positional values, and respondType and respond are both Int?. A swapped pair
     * still compiles, so keep the order when calling.
     */
    fun pvpSeatUpRespond(respondType: Int?, respond: Int?, targetUserIdEcpt: String?, roomId: String?, roundId: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).pvpSeatUpRespond(respondType, respond, targetUserIdEcpt, roomId, roundId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * roomId is the only key and is forwarded as given, null included.
     */
    fun getDisplayInfo(roomId: String?): Observable<HttpResult<AdvertisingBoardModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getDisplayInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The seat change is carried entirely in the caller's map; nothing is added here.
     */
    fun switchSeat(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).switchSeat(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * songMachineChangeSongFeedBack further down takes a map in the same way but returns an
     * untyped Any body instead of RequestResult.
     */
    fun songMachineChangeSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineChangeSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 切换房间模式
     */
    fun switchRoomFunction(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // The mode is carried entirely in the map. getRoomMode reads the current mode back as
        // RoomModeInfo.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).switchRoomFunction(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * type is a plain Int passed as it is. optCompetitionGameStyle below takes the same two
     * arguments but hits a different endpoint, so wiring a toggle to the wrong one still compiles.
     */
    fun optCompetitionGame(roomId: String?, type: Int): Observable<HttpResult<OperationResult>> = ApiConstants.LIVE_API.service(IAlleTor::class.java)
        .optCompetitionGame(roomId, type)
        .compose(RxSchedulers.observableToMain())

    fun optCompetitionGameStyle(roomId: String?, type: Int): Observable<HttpResult<OperationResult>> = ApiConstants.LIVE_API.service(IAlleTor::class.java)
        .optCompetitionGameStyle(roomId, type)
        .compose(RxSchedulers.observableToMain())

    /**
     * loadClassifyPlayType2 further down makes the same interface call, on the same base, with the
     * same return type.
     */
    fun requestClassifyPlayType(): Observable<HttpResult<ArrayList<FeatureTagModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadClassifyPlayType()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 创建房间
     * @param classifyId
     * @param topicId
     * @param roomName
     * @param backgroundId
     * @param playType
     */
    fun createChatRoom(classifyId: Int, topicId: Int, roomName: String, backgroundId: String?, playType: Int): Observable<HttpResult<CreateRoomModel>> {
        // The interface takes roomName first, then classifyId, a fixed 0, topicId, backgroundId
        // and playType, which differs from this function's parameter order. Example:
        // createChatRoom(3, 7, "name", null, 1) calls createChatRoom("name", 3, 0, 7, null, 1).
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).createChatRoom(roomName, classifyId, 0, topicId, backgroundId, playType)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 话题
     *
     * @param roomId 房间Id
     */
    fun getRandomTopics(roomId: String?): Observable<HttpResult<RoomRandomTopicItemResultBean>> {
        // This read returns RoomRandomTopicItemResultBean. The confirm and close calls that follow
        // return RoomRandomResultBean instead.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRandomTopics(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     *  确认开启某个话题
     *
     * @param roomId 房间Id
     * @param topicId 话题Id
     */
    fun confirmRoomRandomTopic(roomId: String?, topicId: String?, topicName: String?): Observable<HttpResult<RoomRandomResultBean>> {
        // topicName is sent along with topicId, and both go through unchanged.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).confirmRoomRandomTopic(roomId, topicId, topicName)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     *  关闭房间话题模块
     *
     * @param roomId 房间Id
     */
    fun closeRoomRandomTopic(roomId: String?): Observable<HttpResult<RoomRandomResultBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).closeRoomRandomTopic(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun updateRoomConfig(updateRoomConfigBean: UpdateRoomConfigInfo?): Observable<HttpResult<Any>> {
        // The config bean may be null and is forwarded whole; the body is untyped.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).updateRoomConfig(updateRoomConfigBean)
            .compose(RxSchedulers.observableToMain())
    }

    fun updateCustomConfig(configKey: String?, configValue: String?): Observable<HttpResult<RequestResult<Boolean>>> {
        // Both the key and the value are nullable Strings, so any non-string setting must be
        // converted by the caller.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).updateCustomConfig(configKey, configValue)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * roomId is non-null in this expression-body call.
     */
    fun getRoomHotTopic(roomId: String): Observable<HttpResult<RoomTopicBean>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomHotTopic(roomId).compose(RxSchedulers.observableToMain())

    fun inviteUpSeat(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // The invitation is described entirely by the caller's map.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).inviteUpSeat(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 连麦申请房主同意
     *
     */
    fun approvalUpSeatApply(roomId: String?, targetUserIdEcpt: String?, zegoStreamId: String?): Observable<HttpResult<RequestResult<Any>>> {
        // The stream id travels with the target user. acceptUpSeatInvite has the same three-part
        // shape, with the inviter's id in place of the target.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).approvalUpSeatApply(roomId, targetUserIdEcpt, zegoStreamId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 同意邀请上麦
     *
     */
    fun acceptUpSeatInvite(roomId: String?, inviteUserIdEcpt: String?, zegoStreamId: String?): Observable<HttpResult<RequestResult<ConfirmOpenMicroModel>>> {
        // Returns ConfirmOpenMicroModel inside RequestResult, unlike approvalUpSeatApply's untyped
        // RequestResult<Any>.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).acceptUpSeatInvite(roomId, inviteUserIdEcpt, zegoStreamId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 上下麦入口
     *
     */
    fun changeJoinStage(roomId: String?, role: Int?, recPageId: String?, joinCode: String?): Observable<HttpResult<ChangeJoinModel>> {
        // The wrapper is named changeJoinStage but calls the interface method switchToJoin, with
        // the arguments in the same order.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).switchToJoin(roomId, role, recPageId, joinCode)
            .compose(RxSchedulers.observableToMain())
    }

    fun switchStage(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // The whole stage change rides in the map; compare switchSeat, which is also map-based.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).switchStage(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 开/关麦
     *
     */
    fun toggleMic(roomId: String?, microSwitchState: Int): Observable<HttpResult<RequestResult<Any>>> {
        // microSwitchState is forwarded without any check on its value.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).toggleMic(roomId, microSwitchState)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Play-side input actions go through PLAY_API, and the map is forwarded untouched.
     */
    fun actionInput(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // PLAY_API base with IAlleTor.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).actionInput(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * getKtvZoneInfo2 further down makes the identical call; this one is the expression-body form.
     */
    fun requestKtvZoneInfo(map: Map<String, Any>): Observable<HttpResult<KtvZoneInfo>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvZoneInfo(map).compose(RxSchedulers.observableToMain())

    fun ktvSwitchUpdate(functionId: String?, state: String?, roomId: String?): Observable<HttpResult<OperationResult>> {
        // functionId, state and roomId are all nullable Strings, sent positionally in that order.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).ktvSwitchUpdate(functionId, state, roomId).compose(
            RxSchedulers.observableToMain())
    }

    fun ktvChallengeClap(map: Map<String, Any>): Observable<HttpResult<HashMap<String, Any>>> {
        // The body is a raw HashMap<String, Any>, so its fields are read by key rather than
        // through a bean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).ktvChallengeClap(map).compose(
            RxSchedulers.observableToMain())
    }

    fun getUserList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        // getUserList and getRoomerList take a map with non-null values. getOnlineUserList further
        // down accepts null values and removes them first.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getUserList(map).compose(RxSchedulers.observableToMain())
    }

    fun getRoomerList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomerList(map).compose(RxSchedulers.observableToMain())
    }

    fun songAdded(map: Map<String, Any>?): Observable<HttpResult<ChatRoomMusicBean>> {
        // The map parameter itself is nullable and a null is forwarded as it is, unlike
        // getSongRecent, which turns null into an empty map.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songAdded(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 轮次数据包
     */
    fun queryRoundDataPacket(outerRoomType: String?, outerRoomId: String?): Observable<HttpResult<SpeedMatchModel>> {
        // The speed match calls use PLAY_API with IAlleTor and identify the room by outerRoomType
        // and outerRoomId, like the music market calls.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryRoundDataPacket(outerRoomType, outerRoomId).compose(
            RxSchedulers.observableToMain())
    }

    /**
     *  座位信息
     */
    fun updateSeatInfo(map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>> {
        // updateSeatInfo, applyToSeat, inviteToSeat and reviewSeat all return
        // SpeedMatchUpdateResult, so one handler shape covers all four.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).updateSeatInfo(map).compose(
            RxSchedulers.observableToMain())
    }

    fun applyToSeat(map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>> {
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).applyToSeat(map).compose(
            RxSchedulers.observableToMain())
    }

    /**
     * 邀请玩家到座位
     */
    fun inviteToSeat(map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>> {
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).inviteToSeat(map).compose(
            RxSchedulers.observableToMain())
    }

    /**
     * 发送点赞
     */
    fun onSeatLike(roomId: String, userIdEcpt: String, targetUserIdEcpt: String, count: Long): Observable<HttpResult<RequestResult<Any>>> {
        // count is a Long sent with both the sender id and the target id, and all four parameters
        // are non-null.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).onSeatLike(roomId, userIdEcpt, targetUserIdEcpt, count).compose(
            RxSchedulers.observableToMain())
    }

    /**
     * 禁言or解禁
     */
    fun silentByMaster(roomId: String, targetUserIdEcpt: String, type: String): Observable<HttpResult<RequestResult<Any>>> {
        // The mute or unmute choice rides in type as a String; no values are checked here.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).silentByMaster(roomId, targetUserIdEcpt, type).compose(
            RxSchedulers.observableToMain())
    }

    /**
     * 开启游戏模式
     */
    fun openGameMode(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).openGameMode(map).compose(
            RxSchedulers.observableToMain())
    }

    fun getRemainderCount(): Observable<HttpResult<RoomLimitConfig>> {
        // Takes no room id; the limits come back as RoomLimitConfig.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRemainderCount().compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取点歌列表
     */
    fun getKtvSong(map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>> {
        // getKtvSong, getKtvAddedSongs and searchKtvSong all return KtvSimpleSongModel, so the
        // same parsing code handles all three results.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvSong(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取已点列表
     */
    fun getKtvAddedSongs(map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvAddedSongs(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取联想搜索
     * keyword 联想内容
     */
    fun searchAssociation(keyword: String?): Observable<HttpResult<KtvSearchAssociativeModel>> {
        // keyword may be null and is forwarded as it is.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).searchAssociation(keyword).compose(RxSchedulers.observableToMain())
    }

    /**
     * 搜索歌曲
     */
    fun searchKtvSong(map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).searchKtvSong(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 置顶排麦歌曲
     */
    fun ktvSong2Top(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        // The song to move is described by the map; the body is an OperationResult, as for
        // deleteAddedKtvSong.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).ktvSong2Top(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 删除排麦歌曲
     */
    fun deleteAddedKtvSong(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).deleteAddedKtvSong(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 	点歌
     *  roomId
     *  songId
     */
    fun addKtvSong(roomId: String?, songId: String?): Observable<HttpResult<OperationResult>> {
        // The two nullable ids are positional: roomId first, songId second.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).addKtvSong(roomId, songId).compose(
            RxSchedulers.observableToMain())
    }

    fun onFortuneBagJoin(roomId: String?, bagId: String?, needFollow: Int?): Observable<HttpResult<Any>> {
        // needFollow is a nullable Int forwarded unchanged along with both ids.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).onFortuneBagJoin(roomId, bagId, needFollow).compose(
            RxSchedulers.observableToMain())
    }

    /**
     * 鸿运当头配置
     */
    fun setFortuneBagConfig(countDownTime: Long?, userType: Int?): Observable<HttpResult<Any>> {
        // countDownTime (Long?) and userType (Int?) are forwarded as given.
        // getFortuneBagConfigInfo reads the stored config back.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).setFortuneBagConfig(countDownTime, userType).compose(
            RxSchedulers.observableToMain())
    }

    /**
     *  查询配置
     */
    fun getFortuneBagConfigInfo(): Observable<HttpResult<FortuneBagConfigInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getFortuneBagConfigInfo().compose(RxSchedulers.observableToMain())
    }

    fun loadRoomHistoryConfig(): Observable<HttpResult<RoomBean>> {
        // Takes no arguments; the history config comes back as RoomBean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadRoomHistoryConfig().compose(RxSchedulers.observableToMain())
    }

    fun updateBoardData(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // PLAY_API base with IAlleTor.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).updateBoardData(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取鉴权信息
     */
    fun refreshAudioAuth(@Body reqTokenBean: ReqTokenBean?): Observable<HttpResult<RequestResult<AudioAuthInfo>>> {
        // The token request bean goes to the interface whole; this function adds nothing to it.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).refreshAudioAuth(reqTokenBean).compose(RxSchedulers.observableToMain())
    }

    /**
     * 用户选择下麦
     *  @param roomId 房间 id
     *  @param zegoStreamId 推流id
     */
    fun userCloseMicro(roomId: String?, zegoStreamId: String?): Observable<HttpResult<RequestResult<Any>>> {
        // userCloseMicro carries a stream id, while closeMicro below carries a target user id
        // instead; the two reach different endpoints.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).userCloseMicro(roomId, zegoStreamId).compose(
            RxSchedulers.observableToMain())
    }

    /**
     *  下麦
     */
    fun closeMicro(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).closeMicro(roomId, targetUserIdEcpt).compose(
            RxSchedulers.observableToMain())
    }

    /**
     *退出房间
     */
    fun exitChatRoom(roomId: String?, recPageId: String?, joinCode: String?): Observable<HttpResult<Any>> {
        // Exiting takes recPageId and joinCode, the same two values joinChatRoom takes, so a
        // caller can pass the values it used on entry.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).exitChatRoom(roomId, recPageId, joinCode).compose(
            RxSchedulers.observableToMain())
    }

    fun setApplyForMicro(roomId: String, type: Int): Observable<HttpResult<RequestResult<Any>>> {
        // roomId is non-null and type is a plain Int.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).setApplyForMicro(roomId, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun loadRoomBasicConfig(): Observable<HttpResult<RoomConfigListModel>> {
        // getRoomBasicConfig further down calls the same roomBasicConfig endpoint with the same
        // return type.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).roomBasicConfig()
            .compose(RxSchedulers.observableToMain())
    }

    fun recordLike(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).recordLike(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 发送CP文字邀请
     */
    fun optCPInvite(map: Map<String, Any>): Observable<HttpResult<Any>> {
        // The invitation text and target are whatever the caller puts in the map.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).optCPInvite(map).compose(RxSchedulers.observableToMain())
    }

    fun chatRoomSwitches(typeCode: String?): Observable<HttpResult<Any>> {
        // typeCode may be null and is forwarded unchanged.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).chatRoomSwitches(typeCode).compose(RxSchedulers.observableToMain())
    }

    fun sendRoomIMByServer(map: Map<String, Any>): Observable<HttpResult<Any>> {
        // The message content is built by the caller as a map; the body is untyped.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).sendRoomIMByServer(map).compose(
            RxSchedulers.observableToMain())
    }

    fun getCreateRoomInfo(): Observable<HttpResult<CreateRoomInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getCreateRoomInfo().compose(RxSchedulers.observableToMain())
    }

    //获取当前房间动画开关状态
    fun getRoomEnterAnimSwitch(roomId: String?): Observable<HttpResult<RequestResult<Int>>> {
        // Calls getRoomCurEnterAnimSwitchState. getRoomCurEnterAnimSwitchState2 further down makes
        // the same call, and ctrlEnterAnimSwitch changes the state.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomCurEnterAnimSwitchState(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * A null roomId or targetUserIdEcpt is replaced with an empty string before the call, so the
     * interface always receives non-null strings. getGroupUserMedalInfo does the same for its
     * single id, while recallUserMedal forwards null unchanged.
     */
    fun onSendGroupUserMedal(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<SetCommonResult>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java)
            .onSendGroupUserMedal(roomId ?: "", targetUserIdEcpt ?: "").compose(RxSchedulers.observableToMain())

    fun recallUserMedal(targetUserIdEcpt: String?): Observable<HttpResult<Any>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).recallUserMedal(targetUserIdEcpt).compose(RxSchedulers.observableToMain())

    fun getGroupUserMedalInfo(targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java)
            .getGroupUserMedalInfo(targetUserIdEcpt ?: "").compose(RxSchedulers.observableToMain())

    /**
     * roomId is non-null; the body type GroupMedalListModel comes from a different package than
     * the other medal models.
     */
    fun getGroupMedalList(roomId: String): Observable<HttpResult<GroupMedalListModel>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getGroupMedalList(roomId)
            .compose(RxSchedulers.observableToMain())

    fun getSetManager(map: Map<String, Any>): Observable<HttpResult<SetManagerModel>> {
        // Despite the name, this calls setManager with a non-null map. setManager further down
        // takes a map with nullable values and drops the nulls first.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).setManager(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * requestIconMeta2 further down is the same call.
     */
    fun getIconMeta(): Observable<HttpResult<IconModel>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).requestIconMeta()
            .compose(RxSchedulers.observableToMain())

    /**
     * 拼手速开红包
     *  @param rerId     红包的rerId
     */
    fun snatch(rerId: String?): Observable<HttpResult<RedEnvelopeModel>> {
        // Uses the ACTIVITY_OPENAPI base with IAlleTor rather than LIVE_API.
        // sendRedEnvelopeRainProp uses the same base, while sendRedEnvelope further down stays on
        // LIVE_API.
        return ApiConstants.ACTIVITY_OPENAPI.service(IAlleTor::class.java).snatch(rerId).compose(RxSchedulers.observableToMain())
    }

    /**
     * 房间使用红包雨道具
     */
    fun sendRedEnvelopeRainProp(rerItemId: String?, roomId: String?): Observable<HttpResult<Any>> =
        ApiConstants.ACTIVITY_OPENAPI.service(IAlleTor::class.java).sendRedEnvelopeRainProp(rerItemId, roomId).compose(RxSchedulers.observableToMain())

    fun deleteHistoryName(classifyCode: Int): Observable<HttpResult<Any>> {
        // Uses IRoomApi on LIVE_API. getHistoryNameList right below uses IAlleTor, so deleting and
        // reading history names go through different interfaces.
        return ApiConstants.LIVE_API.service(IRoomApi::class.java).deleteHistoryName(classifyCode)
            .compose(RxSchedulers.observableToMain())
    }

    fun getHistoryNameList(roomId: String?): Observable<HttpResult<List<HistoryNameModel>>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).getHistoryNameList(roomId).compose(
            RxSchedulers.observableToMain())

    /**
     * Passes a fixed first argument of 1 ahead of receiveUserId. revokeLevelMedal passes the same
     * 1, so the two calls stay symmetric.
     */
    fun sendLevelMedal(receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).sendLevelMedal(1, receiveUserId).compose(RxSchedulers.observableToMain())

    /**
     * 勋章撤销
     */
    fun revokeLevelMedal(receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IAlleTor::class.java).revokeLevelMedal(1, receiveUserId).compose(RxSchedulers.observableToMain())

    fun payToppingSongMachineSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // Pay-topping on the song machine is map-based. The KTV pay-topping calls further down use
        // the RequestOperationResult wrapper instead.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).payToppingSongMachineSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachineChooseSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineChooseSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun clueList(roomId: String?, gameId: Long, soupId: Long, type: Int): Observable<HttpResult<ArrayList<ClueItem>>> {
        // gameId and soupId are Longs and type is an Int; only roomId is nullable.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).clueList(roomId, gameId, soupId, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun getKtvChallengeDataInfo(roomId: String?): Observable<HttpResult<KtvChallengeDataBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvChallengeDataInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun giveCreateGift(roomId: String?, giftCode: String?): Observable<HttpResult<GiftShowInfo>> {
        // The gift comes back as GiftShowInfo from the gift package, not as a room bean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).giveCreateGift(roomId, giftCode)
            .compose(RxSchedulers.observableToMain())
    }

    fun pkSupport(roomId: Long?, targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>> {
        // roomId is a Long? here, while almost every other room call takes a String, so a caller
        // holding a String id must convert it.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).pkSupport(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachineCollectSong(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // This is the map-based song machine collect. collectSong below takes typed songId, type
        // and roomId and returns OperationResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineCollectSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun collectSong(songId: String?, type: Int?, roomId: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).collectSong(songId, type, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getKtvDressUpTheMallTabList(sceneId: String?): Observable<HttpResult<ArrayList<KtvDressUpTheMallTypeBean>>> {
        // sceneId selects the dress-up tabs and is forwarded as given.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvDressUpTheMallTabList(sceneId)
            .compose(RxSchedulers.observableToMain())
    }

    fun giveCreateGiftConfig(): Observable<HttpResult<CreateGiftConfig>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).giveCreateGiftConfig()
            .compose(RxSchedulers.observableToMain())
    }

    fun playKtvSong(roomId: String?, songId: String?, clientPublicKey: String?): Observable<HttpResult<KtvPlaySongResult>> {
        // clientPublicKey is sent along with the song request; getChorusSongInfo also takes one.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).playKtvSong(roomId, songId, clientPublicKey)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachinePlay(map: Map<String, Any>): Observable<HttpResult<RequestResult<MusicMachineInfo>>> {
        // The play info comes back as MusicMachineInfo inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachinePlay(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun completeAuction(roomId: String?, type: String?): Observable<HttpResult<OperationResult>> {
        // completeAuction and startAuction take the same pair (roomId, type), both nullable
        // Strings.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).completeAuction(roomId, type)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Subscribes here and reports through the callback instead of returning an Observable. The
     * subscription is not bound to any lifecycle, so it lasts until the request completes or
     * fails. upMusicAction, optFavoriteMusic and checkRegistration work the same way.
     */
    fun playMusic(map: Map<String, Any>, callback: HttpCallback<OptFavoriteMusicBean>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).playMusic(map)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    fun songMachineStopApply(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineStopApply(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun guidePop(joinType: Int?): Observable<HttpResult<GuidePopBean>> {
        // joinType is a nullable Int. followGuidePop and partyHallGuidePop return the same
        // GuidePopBean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).guidePop(joinType)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachineStopSong(map: Map<String, Any>): Observable<HttpResult<Any>> {
        // The body is Any, not the RequestResult<Any> that songMachineStopApply returns.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineStopSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun confirmSeat(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // PLAY_API base with IAlleTor.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).confirmSeat(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun heartBeatGrabStartCandy(map: Map<String, Any>): Observable<HttpResult<RequestResult<HashMap<String, String>>>> {
        // Returns a string-to-string HashMap inside RequestResult. heartBeatStartCandy below
        // returns an untyped RequestResult<Any>.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).heartBeatGrabStartCandy(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun publishClue(soupId: Long?, clueId: String, roomId: String): Observable<HttpResult<OperationResult>> {
        // A null soupId is sent as 0L; clueId and roomId are required.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).publishClue(soupId ?: 0L, clueId, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachineSwitch(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineSwitch(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun confirmValidClue(roomId: String, clueContent: String): Observable<HttpResult<OperationResult>> {
        // Both values are non-null Strings, sent positionally.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).confirmValidClue(roomId, clueContent)
            .compose(RxSchedulers.observableToMain())
    }

    fun heartBeatStartCandy(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).heartBeatStartCandy(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun startAuction(roomId: String?, type: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).startAuction(roomId, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun getLiveRoomDetail(roomId: String?): Observable<HttpResult<LiveRoomDetailModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getLiveRoomDetail(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun invitationUserAgree(roomId: String?, targetUserId: String?): Observable<HttpResult<CreateGroupModel>> {
        // Takes targetUserId rather than the targetUserIdEcpt used by most calls here, and returns
        // CreateGroupModel.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).invitationUserAgree(roomId, targetUserId)
            .compose(RxSchedulers.observableToMain())
    }

    fun createKtvMatch(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<String>>> {
        // Goes to PLAY_API and returns RequestResult<String>, the same shape as createPvp.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).createKtvMatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun inviteBeManager(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<SetManagerModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).inviteBeManager(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun startTurtleSoupGame(roomId: String, soupId: Long): Observable<HttpResult<OperationResult>> {
        // soupId is a non-null Long. endTurtleSoupGame takes a gameId instead.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).startTurtleSoupGame(roomId, soupId)
            .compose(RxSchedulers.observableToMain())
    }

    fun createPartyGroup(roomId: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).createPartyGroup(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun inviteForAdmin(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // inviteForAdmin, agreeToAdmin and recycleAdmin go to PLAY_API, while inviteBeManager and
        // setManager use LIVE_API.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).inviteForAdmin(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun inviteJoinGroup(roomId: String?): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).inviteJoinGroup(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun ctrlEnterAnimSwitch(roomId: String?, type: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).ctrlEnterAnimSwitch(roomId, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun customizeSoup(soupName: String, soupText: String, soupBase: String, roomId: String): Observable<HttpResult<OperationResult>> {
        // LinkedHashMap keeps the four keys in insertion order. All the values are non-null
        // Strings, so no null filtering is needed.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["soupName"] = soupName
        map["soupText"] = soupText
        map["soupBase"] = soupBase
        map["roomId"] = roomId
        // The assembled map is the whole request.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).customizeSoup(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getMedalReceivedList(): Observable<HttpResult<ReceiveMedalUserBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getMedalReceivedList()
            .compose(RxSchedulers.observableToMain())
    }

    fun inviteUserJoinGame(roomId: String?, locationType: Int, targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>> {
        // locationType is an Int; agreeInviteGame takes the same roomId and locationType pair.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).inviteUserJoinGame(roomId, locationType, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun toggleKtvSongOriginalSwitch(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).toggleKtvSongOriginalSwitch(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Builds the request map from only the non-null arguments, and ownerIdEcpt goes in under the
     * key hostIdEcpt. Example: ("h1", null, 1, null, "c") gives {hostIdEcpt=h1, joinMode=1,
     * joinCode=c}; with every argument null the map is empty.
     */
    fun joinByHostId(ownerIdEcpt: String?, joinType: Int?, joinMode: Int?, recPageId: String?, joinCode: String?): Observable<HttpResult<JoinRoomBean>> {
        // HashMap keeps no insertion order, so the key order in the map may differ from the order
        // of the checks below.
        val map = HashMap<String, Any>()
        if (ownerIdEcpt != null) {
            map["hostIdEcpt"] = ownerIdEcpt
        }
        if (joinType != null) {
            map["joinType"] = joinType
        }
        if (joinMode != null) {
            map["joinMode"] = joinMode
        }
        if (recPageId != null) {
            map["recPageId"] = recPageId
        }
        if (joinCode != null) {
            map["joinCode"] = joinCode
        }
        // joinChatRoom enters by room id with positional arguments, while this entry by host goes
        // through the assembled map.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).joinByHostId(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryBlockBoard(map: MutableMap<String, Any>): Observable<HttpResult<BoardTopicModel>> {
        // PLAY_API base with IAlleTor.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryBlockBoard(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun toggleKtvSongState(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).toggleKtvSongState(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun deleteKtvAudioRecord(map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>> {
        // deleteKtvAudioRecord and uploadKtvAudioRecord both return KtvAudioRecordPrivilegeBean
        // inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).deleteKtvAudioRecord(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The defaults let callers omit joinType (0), joinMode (1) and joinCode (null). recPageId has
     * no default and must always be given, even as null. Example: joinChatRoom("r1", recPageId =
     * null) sends joinType=0 and joinMode=1.
     */
    fun joinChatRoom(roomId: String?, joinType: Int? = 0, joinMode: Int = 1, recPageId: String?, joinCode: String? = null): Observable<HttpResult<JoinRoomBean>> {
        // 记录进房请求参数
        logError(this, "partyHouse",
            "调用进房接口：roomId=$roomId,joinType=$joinType,joinMode=$joinMode,recPageId=$recPageId,joinCode=$joinCode")
        // The log line is written before the request is built, so it appears even if the returned
        // Observable is never subscribed.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).joinChatRoom(roomId, joinType, joinMode, recPageId, joinCode)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryBoxInfo(roomId: String?): Observable<HttpResult<AuctionGiftModel>> {
        // queryBoxInfo and queryGiftPanel both return AuctionGiftModel.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).queryBoxInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getMusicOpenOrClose(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getMusicOpenOrClose(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryGiftPanel(roomId: String?): Observable<HttpResult<AuctionGiftModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).queryGiftPanel(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun toggleMergeEnterMessage(roomId: String?, state: String?): Observable<HttpResult<Any>> {
        // The map accepts null values and keeps them, unlike the calls that go through
        // withoutNulls, so a null roomId or state reaches the interface as a null entry.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["roomId"] = roomId
        map["state"] = state
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).toggleMergeEnterMessage(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun endTurtleSoupGame(roomId: String, gameId: Long): Observable<HttpResult<OperationResult>> {
        // gameId is a Long; startTurtleSoupGame takes a soupId instead.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).endTurtleSoupGame(roomId, gameId)
            .compose(RxSchedulers.observableToMain())
    }

    fun joinPreCheck(roomId: String?): Observable<HttpResult<PreJoinCheckModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).joinPreCheck(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryLeftPanelSeat(outerRoomId: String?): Observable<HttpResult<UserListResult>> {
        // Fixes outerRoomType to "chat_live", while queryMySeat and querySeatUserList take it from
        // the caller. queryRightPanelSeat uses the same fixed value.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryLeftPanelSeat("chat_live", outerRoomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryMySeat(outerRoomType: String?, outerRoomId: String?): Observable<HttpResult<SpeedMatchUserModel>> {
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryMySeat(outerRoomType, outerRoomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun toggleReminder(roomId: String?, targetUserIdEcpt: String?, type: String?): Observable<HttpResult<SetRemindResult>> {
        // toggleReminder and setRoomRemind take the same three nullable Strings but call different
        // endpoints; in setRoomRemind the second value is named userId.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).toggleReminder(roomId, targetUserIdEcpt, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun fetchLuckyBag(roomId: String?, luckyLevel: String, partCount: String): Observable<HttpResult<FetchLuckBagResultModel>> {
        // luckyLevel and partCount are Strings, not numbers, so a caller holding numbers converts
        // them first.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).fetchLuckyBag(roomId, luckyLevel, partCount)
            .compose(RxSchedulers.observableToMain())
    }

    fun getMyDressUpProductListByClassId(type: Long?): Observable<HttpResult<MyDressUpProduceDataBean>> {
        // type is a Long? forwarded as it is.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getMyDressUpProductListByClassId(type)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryOnlineUserList(map: MutableMap<String, Any>): Observable<HttpResult<UserListResult>> {
        // The online list on PLAY_API returns UserListResult, unlike the LIVE_API user lists,
        // which return OnlineUserModel.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryOnlineUserList(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Callback-style like playMusic, with no lifecycle binding; the callback receives an untyped
     * body.
     */
    fun upMusicAction(map: Map<String, Any>, callback: HttpCallback<Any>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).upMusicAction(map)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    fun getMyKtvRecords(roomId: String?): Observable<HttpResult<KtvAudioRecordDataBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getMyKtvRecords(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryRightPanelSeat(outerRoomId: String?): Observable<HttpResult<UserListResult>> {
        // Uses the same fixed outerRoomType as queryLeftPanelSeat; only the room id comes from the
        // caller.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).queryRightPanelSeat("chat_live", outerRoomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun followGuidePop(): Observable<HttpResult<GuidePopBean>> {
        // Takes no arguments. guidePop and partyHallGuidePop each take one argument and return the
        // same GuidePopBean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).followGuidePop()
            .compose(RxSchedulers.observableToMain())
    }

    fun getMyUseDressUp(sceneId: String?): Observable<HttpResult<MyDressUpProduceDataBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getMyUseDressUp(sceneId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getOfficialGameList(roomId: String): Observable<HttpResult<ArrayList<GameInfo>>> {
        // roomId is non-null; the games come back as an ArrayList of GameInfo.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getOfficialGameList(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun loadBoardUserList(map: MutableMap<String, Any>): Observable<HttpResult<BoardOnlineUserModel>> {
        // PLAY_API base with IAlleTor.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).loadBoardUserList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun querySeatUserList(outerRoomType: String?, outerRoomId: String?, seatType: Int): Observable<HttpResult<UserListResult>> {
        // seatType is an Int sent after the room pair.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).querySeatUserList(outerRoomType, outerRoomId, seatType)
            .compose(RxSchedulers.observableToMain())
    }

    fun updateProductDisplayStatus(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).updateProductDisplayStatus(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Subscribes here and binds the subscription to owner through AutoDispose. It is disposed when
     * the owner's lifecycle reaches the end event matching the point of subscription (for example
     * onDestroy for a call made in onCreate), and the callback is not invoked after that.
     * getSongRecent and getSongListName follow the same pattern.
     */
    fun getAllRecSong(owner: LifecycleOwner, roomId: String?, pageCursor: String?, type: Int, callback: HttpCallback<ChatRoomSongDataModel>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).allRecSong(roomId, pageCursor, type)
            .compose(RxSchedulers.observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }

    fun getOtherUserInfo(targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getOtherUserInfo(targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun recall(roomId: String?): Observable<HttpResult<List<RecallBean>>> {
        // The body is a List of RecallBean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).recall(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun applyMicroList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        // applyMicroList and searchApplyMicro both return OnlineUserModel inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).applyMicroList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getPartyGroupList(roomId: String?, size: Int?, ownerIdEcpt: String?): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> {
        // size is a nullable Int, forwarded with the room and owner ids.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPartyGroupList(roomId, size, ownerIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun loadPreviewRoomList(pageCursor: String?, placeTopRoomId: String?, topRoomSource: Int?): Observable<HttpResult<RecommendRoomBean>> {
        // All three values are nullable: the cursor, a room id to place on top, and that room's
        // source.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadPreviewRoomList(pageCursor, placeTopRoomId, topRoomSource)
            .compose(RxSchedulers.observableToMain())
    }

    fun getPayToppingKtvSongAmount(map: Map<String, Any>): Observable<HttpResult<RequestOperationResult<Int>>> {
        // RequestOperationResult is a different wrapper from RequestResult; payToppingKtvSong uses
        // the same wrapper.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPayToppingKtvSongAmount(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun uploadKtvAudioRecord(map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).uploadKtvAudioRecord(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getAssistantRights(roomId: String?): Observable<HttpResult<PartyAssistantModel>> {
        // getAssistantRights reads the rights and assistantRightsSwitch changes them.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getAssistantRights(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getPkGameInfo(roomId: String?): Observable<HttpResult<PkModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPkGameInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun loadSlideRoomList(map: Map<String, Any>): Observable<HttpResult<SlideRoomBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadSlideRoomList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun recycleAdmin(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).recycleAdmin(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun useDressUpProduct(map: Map<String, Any>): Observable<HttpResult<RoomRandomResultBean>> {
        // Returns RoomRandomResultBean, the same body type as the topic confirm and close calls.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).useDressUpProduct(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getAuctionContent(): Observable<HttpResult<AuctionContentResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getAuctionContent()
            .compose(RxSchedulers.observableToMain())
    }

    fun getPkTitle(): Observable<HttpResult<String>> {
        // The body is a bare String.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPkTitle()
            .compose(RxSchedulers.observableToMain())
    }

    fun loadTurtleSoupInfo(roomId: String): Observable<HttpResult<SoupResult>> {
        // loadTurtleSoupInfo and getSoupList both return SoupResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadTurtleSoupInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun addGiftToBox(map: Map<String, Any>): Observable<HttpResult<RequestResult<AuctionBoxModel>>> {
        // addGiftToBox and agreeToAuction both return AuctionBoxModel inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).addGiftToBox(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getAuctionInfo(roomId: String?): Observable<HttpResult<RoomAuctionInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getAuctionInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getPkUserList(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<List<String>>>> {
        // The ids come back as a List of Strings inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPkUserList(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun modifyRoomClassifyCode(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).modifyRoomClassifyCode(map)
            .compose(RxSchedulers.observableToMain())
    }

    /** The party level configuration (levels, their effects, my customizations) of the given type. */
    fun getFieldLevelConfig(type: Int): Observable<HttpResult<FieldLevelConfigs>> {
        // type is an Int forwarded unchanged.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getFieldLevelConfig(type)
            .compose(RxSchedulers.observableToMain())
    }

    /** Sets the room's topic; the answer carries the topic as the server stored it. */
    fun updateRoomTopic(roomId: String?, roomTopic: String?): Observable<HttpResult<UpdateRoomTopicBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).updateRoomTopic(roomId, roomTopic)
            .compose(RxSchedulers.observableToMain())
    }

    fun refreshOfficialPanel(map: MutableMap<String, Any>): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).refreshOfficialPanel(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun wearOptMedal(medalType: Int, groupMedalLevel: Int, optType: Int): Observable<HttpResult<SetCommonResult>> {
        // The three Ints are positional: medalType, groupMedalLevel, optType. Because all three
        // share one type, swapped arguments compile silently.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).wearOptMedal(medalType, groupMedalLevel, optType)
            .compose(RxSchedulers.observableToMain())
    }

    fun getAuctionRule(): Observable<HttpResult<AuctionRule>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getAuctionRule()
            .compose(RxSchedulers.observableToMain())
    }

    fun getPresentedList(): Observable<HttpResult<UserSendListModel>> {
        // Sends a fixed 1 as the only argument; callers cannot choose another value.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPresentedList(1)
            .compose(RxSchedulers.observableToMain())
    }

    fun remoteManageMic(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).remoteManageMic(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun welcomeNewUser(map: MutableMap<String, Any>): Observable<HttpResult<WelcomeBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).welcomeNewUser(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun agreeInviteGame(roomId: String?, locationType: Int): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).agreeInviteGame(roomId, locationType)
            .compose(RxSchedulers.observableToMain())
    }

    fun getAudioEffectInfo(roomId: String?): Observable<HttpResult<List<AudioEffectModel>>> {
        // The body is a List of AudioEffectModel.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getAudioEffectInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRecommendRoomId(map: Map<String, Any>): Observable<HttpResult<RequestResult<MusicRecommendRoomBean>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRecommendRoomId(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun requestConfirmPayToppingState(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).requestConfirmPayToppingState(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun agreeJoinGroup(roomId: String?, creatorId: String?): Observable<HttpResult<AgreeJoinGroupResult>> {
        // creatorId is nullable and forwarded with roomId.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).agreeJoinGroup(roomId, creatorId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getChatRoomCareList(roomId: String?, pageIndex: Int, size: Int): Observable<HttpResult<ChatRoom>> {
        // pageIndex and size are Ints. getChatRoomList, getChatRoomCityList and
        // getClassifyPlayList also return ChatRoom.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getChatRoomCareList(roomId, pageIndex, size)
            .compose(RxSchedulers.observableToMain())
    }

    fun requestJoinChorus(roomId: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).requestJoinChorus(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun agreeToAdmin(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        // Goes to PLAY_API, like inviteForAdmin and recycleAdmin.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).agreeToAdmin(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getChatRoomCityList(map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getChatRoomCityList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun reviewSeat(map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>> {
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).reviewSeat(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun agreeToAuction(map: Map<String, Any>): Observable<HttpResult<RequestResult<AuctionBoxModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).agreeToAuction(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getChatRoomList(map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>> {
        // APIA base with IRoomApi. The other room list calls here use IAlleTor on LIVE_API.
        return ApiConstants.APIA.service(IRoomApi::class.java).getChatRoomList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRoomByRec(map: MutableMap<String, Any>?): Observable<HttpResult<RequestResult<RoomRecModel>>> {
        // One of two calls here (with songAdded) whose map parameter may itself be null; the null
        // is forwarded as it is.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomByRec(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getChatRoomListPopup(source: String?): Observable<HttpResult<ChatRoomPopupInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getChatRoomListPopup(source)
            .compose(RxSchedulers.observableToMain())
    }

    fun searchApplyMicro(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).searchApplyMicro(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * A null or empty songId sends a plain seat application for the room; any other songId calls
     * the applyUpSeatById overload that takes a song id. Example: applyUpSeat("r1", "") calls
     * applyUpSeat("r1"), and applyUpSeat("r1", "s9") calls applyUpSeatById("r1", "s9").
     */
    fun applyUpSeat(roomId: String?, songId: String?): Observable<HttpResult<RequestResult<Any>>> {
        // house is one service from one base, used by both branches, so both requests reach the
        // same base.
        val house = ApiConstants.LIVE_API.service(IAlleTor::class.java)
        // 没有 songId 时走普通上麦申请
        val observable = if (songId.isNullOrEmpty()) house.applyUpSeat(roomId) else house.applyUpSeatById(roomId, songId)
        // Both branches yield the same Observable type, so the transformer is applied once here.
        return observable.compose(RxSchedulers.observableToMain())
    }

    fun getChorusSongInfo(roomId: String?, clientPublicKey: String?): Observable<HttpResult<KtvPlaySongModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getChorusSongInfo(roomId, clientPublicKey)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * With songId at its default empty string, isNullOrEmpty is true and seatId is sent, even when
     * seatId is null. A non-empty songId wins and seatId is dropped. Example:
     * applyUpSeatById("r1", 2) calls the seat overload with 2, while applyUpSeatById("r1", 2,
     * "s9") sends "s9".
     */
    fun applyUpSeatById(roomId: String?, seatId: Int? = null, songId: String? = ""): Observable<HttpResult<RequestResult<Any>>> {
        val house = ApiConstants.LIVE_API.service(IAlleTor::class.java)
        // 没有 songId 时按麦位申请上麦
        val observable = if (songId.isNullOrEmpty()) house.applyUpSeatById(roomId, seatId) else house.applyUpSeatById(roomId, songId)
        return observable.compose(RxSchedulers.observableToMain())
    }

    fun getClassifyPlayList(map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getClassifyPlayList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRoomMode(roomId: String): Observable<HttpResult<RequestResult<RoomModeInfo>>> {
        // roomId is non-null, and the mode comes back inside RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomMode(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getCpSeatDetail(roomId: String?): Observable<HttpResult<RequestResult<CpSeatBean>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getCpSeatDetail(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRoomModelByMaster(userIdEcpt: String?): Observable<HttpResult<RoomModel>> {
        // This lookup is keyed by the master's user id, not by a room id.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomModelByMaster(userIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun nextKtvSong(map: Map<String, Any>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).nextKtvSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun searchSongMachineAssociation(keyword: String?, roomId: String?): Observable<HttpResult<ArrayList<String>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).searchSongMachineAssociation(keyword, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getCreateChatRoomList(pageCursor: String?, pageIndex: Int, pageSize: Int): Observable<HttpResult<ChatRoom>> {
        // Uses the APIA base with IRoomApi, like getChatRoomList. The cursor is sent along with
        // pageIndex and pageSize.
        return ApiConstants.APIA.service(IRoomApi::class.java).getCreateChatRoomList(pageCursor, pageIndex, pageSize)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * joinType defaults to 0, matching joinChatRoom. sourceId and joinMode have no defaults here,
     * although joinChatRoom defaults joinMode to 1.
     */
    fun notifyServerJoinSuccess(roomId: String?, sourceId: Int?, joinMode: Int?, joinType: Int? = 0): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).notifyServerJoinSuccess(roomId, sourceId, joinMode, joinType)
            .compose(RxSchedulers.observableToMain())
    }

    fun searchSongMachineSong(keyword: String?, pageCursor: String?, roomId: String?): Observable<HttpResult<SongListNetBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).searchSongMachineSong(keyword, pageCursor, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * type is a non-null String, while code and the target id are nullable.
     */
    fun approveAuctionV2(roomId: String?, type: String, code: Int?, targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).approveAuctionV2(roomId, type, code, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * roomId is non-null and seatId is a plain Int; itemIdentity may be null.
     */
    fun sendGiftForMicro(roomId: String, itemIdentity: String?, seatId: Int): Observable<HttpResult<SendGiftForMicroResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).sendGiftForMicro(roomId, itemIdentity, seatId)
            .compose(RxSchedulers.observableToMain())
    }

    fun assistantRightsSwitch(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).assistantRightsSwitch(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSilentList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSilentList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun buyDetailPage(roomId: String?): Observable<HttpResult<HotLuckBagPackModel>> {
        // buyDetailPage and buyFlowCard both carry HotLuckBagPackModel, the latter inside
        // RequestResult.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).buyDetailPage(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * A null classId is sent as 0L, while pageCursor stays nullable.
     */
    fun getDressUpTheMallProductListByClassId(sceneId: String?, classId: Long?, pageCursor: String?): Observable<HttpResult<KtvDressUpTheMallProduceDataBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java)
            .getDressUpTheMallProductListByClassId(sceneId, classId ?: 0L, pageCursor)
            .compose(RxSchedulers.observableToMain())
    }

    fun onSaveInterestTag(labelIds: String): Observable<HttpResult<Any>> {
        // labelIds is a single String, so a list of ids must be joined by the caller before
        // calling.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).onSaveInterestTag(labelIds)
            .compose(RxSchedulers.observableToMain())
    }

    fun buyDressUpProduct(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).buyDressUpProduct(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getFlowLuckyBagList(roomId: String?): Observable<HttpResult<LuckBagPackModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getFlowLuckyBagList(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSongMachineAddedList(roomId: String?): Observable<HttpResult<SongListNetBean>> {
        // getSongMachineAddedList, searchSongMachineSong and getSongMachineList all return
        // SongListNetBean.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSongMachineAddedList(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun sendRoomBarrage(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).sendRoomBarrage(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun buyFlowCard(map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<HotLuckBagPackModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).buyFlowCard(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSongMachineFreeCount(roomId: String?): Observable<HttpResult<SongMachineFreeCountDataBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSongMachineFreeCount(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun calKtvScoreLevel(map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvScoreLevelBean>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).calKtvScoreLevel(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getFortuneBagPopInfo(bagId: String?, roomId: String?): Observable<HttpResult<FortuneBagInfo>> {
        // bagId comes before roomId, the reverse of onFortuneBagJoin's roomId-first order.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getFortuneBagPopInfo(bagId, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSongMachineList(type: Int?, pageCursor: String?, roomId: String?): Observable<HttpResult<SongListNetBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSongMachineList(type, pageCursor, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun changeStage(roomId: String?, actionType: Int, roundId: String?): Observable<HttpResult<RequestResult<Any>>> {
        // Goes to PLAY_API through IRoomPlayApi, with actionType as a non-null Int.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).changeStage(roomId, actionType, roundId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getGameUserList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getGameUserList(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSongMachinePlayInfo(roomId: String?): Observable<HttpResult<MusicMachinePlayInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSongMachinePlayInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun openTurtleSoup(roomId: String, type: Int): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).openTurtleSoup(roomId, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun getGroupInterestTagList(): Observable<HttpResult<GroupInterestTagInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getGroupInterestTagList()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * A null map becomes emptyMap() before the call, so the interface never receives null. The
     * subscription is bound to the lifecycle as in getAllRecSong.
     */
    fun getSongRecent(owner: LifecycleOwner, map: Map<String, Any>?, callback: HttpCallback<ChatRoomHisMusicBean>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).songRecent(map ?: emptyMap())
            .compose(RxSchedulers.observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }

    /** Asks whether the owner's room is still registered; callback hears the answer on the main thread. */
    fun checkRegistration(roomId: String?, callback: SimpleHttpCallback<Boolean?>) {
        // Takes a SimpleHttpCallback instead of HttpCallback, and the subscription is not bound to
        // a lifecycle.
        ApiConstants.LIVE_API.service(IAlleTor::class.java).checkRegistration(roomId)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    fun checkPartyGroupToNotify(roomId: String?): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).checkPartyGroupToNotify(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * source is a non-null String, and the subscription is bound to the lifecycle as in
     * getAllRecSong.
     */
    fun getSongListName(owner: LifecycleOwner, source: String, callback: HttpCallback<List<SongListName>>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).songListName(source)
            .compose(RxSchedulers.observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }

    fun getSoupLabelConfig(): Observable<HttpResult<ArrayList<SoupLabelResult>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSoupLabelConfig()
            .compose(RxSchedulers.observableToMain())
    }

    fun sitByMaster(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).sitByMaster(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun choseLike(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).choseLike(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun getHeartBeatMicroGift(roomId: String?, seatId: Int): Observable<HttpResult<RequestResult<HeartBeatGiftInfoBean>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getHeartBeatMicroGift(roomId, seatId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Builds an ordered map from the three filters and the cursor, plus a fixed pageSize of 10, so
     * the caller controls only the filters and pageCursor. Example: getSoupList(0, 2, 1, c) sends
     * {played=0, label=2, difficulty=1, pageCursor=c, pageSize=10}.
     */
    fun getSoupList(played: Int, label: Int, difficulty: Int, pageCursor: String): Observable<HttpResult<SoupResult>> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["played"] = played
        map["label"] = label
        map["difficulty"] = difficulty
        map["pageCursor"] = pageCursor
        map["pageSize"] = 10
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSoupList(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Callback-style with no lifecycle binding, like playMusic; the callback receives an
     * OperationResult.
     */
    fun optFavoriteMusic(map: Map<String, Any>, callback: HttpCallback<OperationResult>?) {
        ApiConstants.LIVE_API.service(IAlleTor::class.java).optFavoriteMusic(map)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    fun getSupplyStationProductList(pageCursor: String?, roomId: String?): Observable<HttpResult<SupplyStationModel>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getSupplyStationProductList(pageCursor, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun packageShow(scene: Int): Observable<HttpResult<NewFoolishGiftInfo>> {
        // scene is an Int; the body is NewFoolishGiftInfo from the gift package.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).packageShow(scene)
            .compose(RxSchedulers.observableToMain())
    }

    fun getTaskDetail(roomId: String?, ownerIdEcpt: String?): Observable<HttpResult<RequestResult<FirstChargeTaskModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getTaskDetail(roomId, ownerIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun payToppingKtvSong(map: Map<String, Any>): Observable<HttpResult<RequestOperationResult<Any>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).payToppingKtvSong(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun songMachineChangeSongFeedBack(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).songMachineChangeSongFeedBack(map)
            .compose(RxSchedulers.observableToMain())
    }

    /** The map without its null values (Retrofit refuses null query values). */
    private fun Map<String, Any?>.withoutNulls(): Map<String, Any> =
        mapNotNull { (k, v) -> v?.let { k to it } }.toMap()

    fun agreeUpMic(roomId: String?, userIdEcpt: String?, streamId: String?): Observable<HttpResult<RequestResult<Any?>>> {
        // The inner payload type is Any?, so the data inside RequestResult may be null.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).agreeUpMic(roomId, userIdEcpt, streamId)
            .compose(RxSchedulers.observableToMain())
    }

    fun applyUpSeatAuto(roomId: String?, songId: String?): Observable<HttpResult<RequestResult<Any?>>> {
        // songId is sent directly, with no empty check, unlike applyUpSeat.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).applyUpSeatAuto(roomId, songId)
            .compose(RxSchedulers.observableToMain())
    }

    fun applyUpSeatToSeatId(roomId: String?, seatId: Int?): Observable<HttpResult<RequestResult<Any>?>> {
        // The inner RequestResult itself is nullable in the declared type, so callers check it
        // before reading.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).applyUpSeatToSeatId(roomId, seatId)
            .compose(RxSchedulers.observableToMain())
    }

    fun confirmValidation(roomId: String?, content: String?): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).confirmValidation(roomId, content)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Makes the same interface call as requestKtvZoneInfo.
     */
    fun getKtvZoneInfo2(map: Map<String, Any>): Observable<HttpResult<KtvZoneInfo>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getKtvZoneInfo(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun getOnlineUserList(map: Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        // withoutNulls builds a new map keeping each key whose value is non-null, in the original
        // iteration order. Example: {roomId=r1, pageCursor=null, size=20} goes out as {roomId=r1,
        // size=20}; an empty or all-null map goes out empty.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getOnlineUserList(map.withoutNulls())
            .compose(RxSchedulers.observableToMain())
    }

    fun getPetMedalUserId(): Observable<HttpResult<ReceiveMedalUserBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPetMedalUserId()
            .compose(RxSchedulers.observableToMain())
    }

    fun getPvpHistoryList(pageNum: Int, pageSize: Int, roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>> {
        // pageNum and pageSize go through in the order received, unlike getHistoryList, which
        // reverses them.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getPvpHistoryList(pageNum, pageSize, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRoomBasicConfig(): Observable<HttpResult<RoomConfigListModel>> {
        // Same call as loadRoomBasicConfig.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).roomBasicConfig()
            .compose(RxSchedulers.observableToMain())
    }

    fun getRoomCurEnterAnimSwitchState2(roomId: String?): Observable<HttpResult<RequestResult<Int>>> {
        // Same call as getRoomEnterAnimSwitch.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getRoomCurEnterAnimSwitchState(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Answers a mic application (type, operation) and hands on the reply's body; a reply without a
     * body becomes a failed RequestResult.
     */
    fun handleMicApply(type: Int, operation: Int, userIdEcpt: String?, roomId: String?, roundId: String?): Observable<RequestResult<Any?>> {
        // RxJava 2 does not allow map to return null, so a missing data field is replaced with a
        // newly constructed RequestResult. The HttpResult wrapper is dropped here, so its other
        // fields never reach the caller. Request errors still arrive through onError, since map
        // only touches emitted items.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).handleMicApply(type, operation, userIdEcpt, roomId, roundId)
            .map { it.data ?: RequestResult<Any?>() }
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Same call as requestClassifyPlayType.
     */
    fun loadClassifyPlayType2(): Observable<HttpResult<ArrayList<FeatureTagModel>>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).loadClassifyPlayType()
            .compose(RxSchedulers.observableToMain())
    }

    fun partyHallGuidePop(roomType: Int?): Observable<HttpResult<GuidePopBean>> {
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).partyHallGuidePop(roomType)
            .compose(RxSchedulers.observableToMain())
    }

    fun pvpSupport2(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        // Uses the same base as pvpPkSupport but reaches IAlleTor.pvpSupport, after withoutNulls
        // removes the null values from the map.
        return ApiConstants.PLAY_API.service(IAlleTor::class.java).pvpSupport(map.withoutNulls())
            .compose(RxSchedulers.observableToMain())
    }

    fun requestIconMeta2(): Observable<HttpResult<IconModel>> {
        // Same call as getIconMeta.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).requestIconMeta()
            .compose(RxSchedulers.observableToMain())
    }

    fun requestRoomEnter(roomId: String?, sourceChannel: Int?, type: Int): Observable<HttpResult<RequestResult<Any>>> {
        // sourceChannel may be null, while type is a required Int.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).requestRoomEnter(roomId, sourceChannel, type)
            .compose(RxSchedulers.observableToMain())
    }

    fun sendRedEnvelope(propId: String?, roomId: String?): Observable<HttpResult<Any?>> {
        // Stays on LIVE_API, unlike snatch and sendRedEnvelopeRainProp on ACTIVITY_OPENAPI.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).sendRedEnvelope(propId, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun setManager(map: Map<String, Any?>): Observable<HttpResult<SetManagerModel>> {
        // Null values are dropped through withoutNulls first; getSetManager takes a map whose
        // values are already non-null.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).setManager(map.withoutNulls())
            .compose(RxSchedulers.observableToMain())
    }

    fun setRoomRemind(roomId: String?, userId: String?, type: String?): Observable<HttpResult<SetRemindResult>> {
        // Takes the same three nullable Strings as toggleReminder but reaches a different
        // endpoint.
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).setRoomRemind(roomId, userId, type)
            .compose(RxSchedulers.observableToMain())
    }
}
