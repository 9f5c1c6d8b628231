package cn.syvefen.cpnt_welnelor.api

import com.syvefen.ringgift.bean.GiftShowInfo
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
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
import cn.syvefen.android.net.HttpResult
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
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_welnelor.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_welnelor.bean.AgreeJoinGroupResult
import cn.syvefen.cpnt_welnelor.bean.AuctionBoxModel
import cn.syvefen.cpnt_welnelor.bean.AuctionContentResult
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftModel
import cn.syvefen.cpnt_welnelor.bean.AuctionRule
import cn.syvefen.cpnt_welnelor.bean.AudioEffectModel
import cn.syvefen.cpnt_welnelor.bean.ChangeJoinModel
import cn.syvefen.cpnt_welnelor.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPopupInfo
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.bean.CpSeatBean
import cn.syvefen.android.component.group.bean.CreateGroupModel
import cn.syvefen.cpnt_welnelor.bean.CreateRoomInfo
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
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
import cn.syvefen.cpnt_welnelor.bean.SongListName
import cn.syvefen.cpnt_welnelor.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSongDataModel
import cn.syvefen.cpnt_welnelor.bean.ChatRoomHisMusicBean
import cn.syvefen.cpnt_welnelor.bean.PlayFunctionBean
import cn.syvefen.cpnt_welnelor.bean.RecallBean
import cn.syvefen.cpnt_welnelor.bean.RecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.ReqTokenBean
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionInfo
import cn.syvefen.cpnt_welnelor.bean.RoomBean
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.RoomRecModel
import cn.syvefen.cpnt_welnelor.bean.SendGiftForMicroResult
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.bean.SlideRoomBean
import cn.syvefen.cpnt_welnelor.bean.SoupLabelResult
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.SupplyStationModel
import cn.syvefen.cpnt_welnelor.bean.UpdateRoomConfigInfo
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.bean.UserSendListModel
import cn.syvefen.cpnt_welnelor.bean.WelcomeBean
import com.quarolor.component.componentlib.service.welnelor.GroupMedalListModel
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The party room's HTTP service on the live host (AlleTorRequests wraps each call): room info,
 * seats and mics, users and managers, gifts and medals, KTV and music, games and the room's
 * plays. Reads are GET with query parameters; calls that send a bean or a parameter map send it
 * as the body (POST) or as query parameters. Paths are chatroom/<method>.
 */
@JvmSuppressWildcards
interface IAlleTor {
    @GET("chatroom/acceptUpSeatInvite")
    fun acceptUpSeatInvite(@Query("roomId") roomId: String?, @Query("inviteUserIdEcpt") inviteUserIdEcpt: String?, @Query("zegoStreamId") zegoStreamId: String?): Observable<HttpResult<RequestResult<ConfirmOpenMicroModel>>>

    @GET("chatroom/actionInput")
    fun actionInput(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/addGiftToBox")
    fun addGiftToBox(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<AuctionBoxModel>>>

    @GET("chatroom/addKtvSong")
    fun addKtvSong(@Query("roomId") roomId: String?, @Query("songId") songId: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/agreeInviteGame")
    fun agreeInviteGame(@Query("roomId") roomId: String?, @Query("locationType") locationType: Int): Observable<HttpResult<OperationResult>>

    @GET("chatroom/agreeJoinGroup")
    fun agreeJoinGroup(@Query("roomId") roomId: String?, @Query("creatorId") creatorId: String?): Observable<HttpResult<AgreeJoinGroupResult>>

    @GET("chatroom/agreeToAdmin")
    fun agreeToAdmin(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/agreeToAuction")
    fun agreeToAuction(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<AuctionBoxModel>>>

    @GET("chatroom/applyMicroList")
    fun applyMicroList(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/applyToSeat")
    fun applyToSeat(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>>

    @GET("chatroom/approvalUpSeatApply")
    fun approvalUpSeatApply(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("zegoStreamId") zegoStreamId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/approveAuctionV2")
    fun approveAuctionV2(@Query("roomId") roomId: String?, @Query("type") type: String, @Query("code") code: Int?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/assistantRightsSwitch")
    fun assistantRightsSwitch(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/buyDetailPage")
    fun buyDetailPage(@Query("roomId") roomId: String?): Observable<HttpResult<HotLuckBagPackModel>>

    @GET("chatroom/buyDressUpProduct")
    fun buyDressUpProduct(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/buyFlowCard")
    fun buyFlowCard(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<HotLuckBagPackModel>>>

    @GET("chatroom/calKtvScoreLevel")
    fun calKtvScoreLevel(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvScoreLevelBean>>>

    @GET("chatroom/chatRoomSwitches")
    fun chatRoomSwitches(@Query("typeCode") typeCode: String?): Observable<HttpResult<Any>>

    /** Whether the owner's room is still registered (false once the owner has cancelled it). */
    @GET("chatroom/checkRegistration")
    fun checkRegistration(@Query("roomId") roomId: String?): Observable<HttpResult<Boolean>>

    @GET("chatroom/checkPartyGroupToNotify")
    fun checkPartyGroupToNotify(@Query("roomId") roomId: String?): Observable<HttpResult<Any>>

    @GET("chatroom/choseLike")
    fun choseLike(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/closeKtvMatch")
    fun closeKtvMatch(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<Boolean>>

    @GET("chatroom/closeMicro")
    fun closeMicro(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/closeRoomRandomTopic")
    fun closeRoomRandomTopic(@Query("roomId") roomId: String?): Observable<HttpResult<RoomRandomResultBean>>

    @GET("chatroom/clueList")
    fun clueList(@Query("roomId") roomId: String?, @Query("gameId") gameId: Long, @Query("soupId") soupId: Long, @Query("type") type: Int): Observable<HttpResult<ArrayList<ClueItem>>>

    @GET("chatroom/collectSong")
    fun collectSong(@Query("songId") songId: String?, @Query("type") type: Int?, @Query("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/completeAuction")
    fun completeAuction(@Query("roomId") roomId: String?, @Query("type") type: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/confirmRoomRandomTopic")
    fun confirmRoomRandomTopic(@Query("roomId") roomId: String?, @Query("topicId") topicId: String?, @Query("topicName") topicName: String?): Observable<HttpResult<RoomRandomResultBean>>

    @GET("chatroom/confirmSeat")
    fun confirmSeat(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/confirmValidClue")
    fun confirmValidClue(@Query("roomId") roomId: String, @Query("clueContent") clueContent: String): Observable<HttpResult<OperationResult>>

    @GET("chatroom/createChatRoom")
    fun createChatRoom(@Query("roomName") roomName: String, @Query("classifyId") classifyId: Int, @Query("visibleType") visibleType: Int, @Query("topicId") topicId: Int, @Query("backgroundId") backgroundId: String?, @Query("playType") playType: Int): Observable<HttpResult<CreateRoomModel>>

    @GET("chatroom/createKtvMatch")
    fun createKtvMatch(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<String>>>

    @GET("chatroom/createPartyGroup")
    fun createPartyGroup(@Query("roomId") roomId: String?): Observable<HttpResult<PartyGroupOperateModel>>

    @GET("chatroom/ctrlEnterAnimSwitch")
    fun ctrlEnterAnimSwitch(@Query("roomId") roomId: String?, @Query("type") type: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/customizeSoup")
    fun customizeSoup(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/deleteAddedKtvSong")
    fun deleteAddedKtvSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    /** The party room a shared KTV recording card leads to (recordId, roomId). */
    @GET("live/ktvRecord/getCardRecRoom")
    fun getCardRecRoom(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<cn.syvefen.cpnt_welnelor.bean.CardRecRoomBean>>

    @GET("chatroom/deleteKtvAudioRecord")
    fun deleteKtvAudioRecord(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>>

    @GET("chatroom/endRound")
    fun endRound(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/endTurtleSoupGame")
    fun endTurtleSoupGame(@Query("roomId") roomId: String, @Query("gameId") gameId: Long): Observable<HttpResult<OperationResult>>

    @GET("chatroom/exitChatRoom")
    fun exitChatRoom(@Query("roomId") roomId: String?, @Query("recPageId") recPageId: String?, @Query("joinCode") joinCode: String?): Observable<HttpResult<Any>>

    @GET("chatroom/fetchLuckyBag")
    fun fetchLuckyBag(@Query("roomId") roomId: String?, @Query("luckyLevel") luckyLevel: String, @Query("partCount") partCount: String): Observable<HttpResult<FetchLuckBagResultModel>>

    @GET("chatroom/followGuidePop")
    fun followGuidePop(): Observable<HttpResult<GuidePopBean>>

    @GET("chatroom/getActivityCenterEntrance")
    fun getActivityCenterEntrance(): Observable<HttpResult<List<ActivityCenterEntrance>>>

    @GET("chatroom/getApplySwitch")
    fun getApplySwitch(@Query("roomId") roomId: String): Observable<HttpResult<Any>>

    @GET("chatroom/getAssistantRights")
    fun getAssistantRights(@Query("roomId") roomId: String?): Observable<HttpResult<PartyAssistantModel>>

    @GET("chatroom/getAuctionContent")
    fun getAuctionContent(): Observable<HttpResult<AuctionContentResult>>

    @GET("chatroom/getAuctionInfo")
    fun getAuctionInfo(@Query("roomId") roomId: String?): Observable<HttpResult<RoomAuctionInfo>>

    @GET("chatroom/getAuctionRule")
    fun getAuctionRule(): Observable<HttpResult<AuctionRule>>

    @GET("chatroom/getAudioEffectInfo")
    fun getAudioEffectInfo(@Query("roomId") roomId: String?): Observable<HttpResult<List<AudioEffectModel>>>

    @GET("chatroom/getChatRoomCareList")
    fun getChatRoomCareList(@Query("roomId") roomId: String?, @Query("pageIndex") pageIndex: Int, @Query("size") size: Int): Observable<HttpResult<ChatRoom>>

    @GET("chatroom/getChatRoomCityList")
    fun getChatRoomCityList(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>>

    @GET("chatroom/getChatRoomListPopup")
    fun getChatRoomListPopup(@Query("source") source: String?): Observable<HttpResult<ChatRoomPopupInfo>>

    @GET("chatroom/getChorusSongInfo")
    fun getChorusSongInfo(@Query("roomId") roomId: String?, @Query("clientPublicKey") clientPublicKey: String?): Observable<HttpResult<KtvPlaySongModel>>

    @GET("chatroom/getClassifyPlayList")
    fun getClassifyPlayList(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>>

    @GET("chatroom/getCpSeatDetail")
    fun getCpSeatDetail(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<CpSeatBean>>>

    @GET("chatroom/getCreateRoomInfo")
    fun getCreateRoomInfo(): Observable<HttpResult<CreateRoomInfo>>

    @GET("chatroom/getDisplayInfo")
    fun getDisplayInfo(@Query("roomId") roomId: String?): Observable<HttpResult<AdvertisingBoardModel>>

    @GET("chatroom/getDressUpTheMallProductListByClassId")
    fun getDressUpTheMallProductListByClassId(@Query("sceneId") sceneId: String?, @Query("classId") classId: Long, @Query("pageCursor") pageCursor: String?): Observable<HttpResult<KtvDressUpTheMallProduceDataBean>>

    @GET("chatroom/getFlowLuckyBagList")
    fun getFlowLuckyBagList(@Query("roomId") roomId: String?): Observable<HttpResult<LuckBagPackModel>>

    @GET("chatroom/getFortuneBagConfigInfo")
    fun getFortuneBagConfigInfo(): Observable<HttpResult<FortuneBagConfigInfo>>

    @GET("chatroom/getFortuneBagPopInfo")
    fun getFortuneBagPopInfo(@Query("bagId") bagId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<FortuneBagInfo>>

    @GET("chatroom/getGameUserList")
    fun getGameUserList(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    /** The room's members offered for a new group chat (owner, managers, seats, followed, others). */
    @GET("chatroom/getGroupChatForMessageGroup")
    fun getGroupChatForMessageGroup(@Query("roomId") roomId: String?): Observable<HttpResult<cn.syvefen.cpnt_welnelor.bean.RoomerMessageModels>>

    @GET("chatroom/getGroupInterestTagList")
    fun getGroupInterestTagList(): Observable<HttpResult<GroupInterestTagInfo>>

    @GET("chatroom/getGroupMedalList")
    fun getGroupMedalList(@Query("roomId") roomId: String): Observable<HttpResult<GroupMedalListModel>>

    @GET("chatroom/getGroupUserMedalInfo")
    fun getGroupUserMedalInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<RoomerCardModel>>

    @GET("chatroom/getHeartBeatMicroGift")
    fun getHeartBeatMicroGift(@Query("roomId") roomId: String?, @Query("seatId") seatId: Int): Observable<HttpResult<RequestResult<HeartBeatGiftInfoBean>>>

    @GET("chatroom/getHistoryNameList")
    fun getHistoryNameList(@Query("roomId") roomId: String?): Observable<HttpResult<List<HistoryNameModel>>>

    @GET("chatroom/getKtvAddedSongs")
    fun getKtvAddedSongs(@QueryMap map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>>

    @GET("chatroom/getKtvChallengeDataInfo")
    fun getKtvChallengeDataInfo(@Query("roomId") roomId: String?): Observable<HttpResult<KtvChallengeDataBean>>

    @GET("chatroom/getKtvDressUpTheMallTabList")
    fun getKtvDressUpTheMallTabList(@Query("sceneId") sceneId: String?): Observable<HttpResult<ArrayList<KtvDressUpTheMallTypeBean>>>

    @GET("chatroom/getKtvSong")
    fun getKtvSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>>

    @GET("chatroom/getKtvZoneInfo")
    fun getKtvZoneInfo(@QueryMap map: Map<String, Any>): Observable<HttpResult<KtvZoneInfo>>

    @GET("chatroom/getLastMatchInfo")
    fun getLastMatchInfo(): Observable<HttpResult<KtvMatchToolOldBean>>

    @GET("chatroom/getLiveHousePopInfo")
    fun getLiveHousePopInfo(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<SoulLiveHouseEntranceModel>>>

    @GET("chatroom/getLiveRoomDetail")
    fun getLiveRoomDetail(@Query("roomId") roomId: String?): Observable<HttpResult<LiveRoomDetailModel>>

    @GET("chatroom/getMedalReceivedList")
    fun getMedalReceivedList(): Observable<HttpResult<ReceiveMedalUserBean>>

    @GET("chatroom/getMusicOpenOrClose")
    fun getMusicOpenOrClose(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/getMyDressUpProductListByClassId")
    fun getMyDressUpProductListByClassId(@Query("type") type: Long?): Observable<HttpResult<MyDressUpProduceDataBean>>

    @GET("chatroom/getMyKtvRecords")
    fun getMyKtvRecords(@Query("roomId") roomId: String?): Observable<HttpResult<KtvAudioRecordDataBean>>

    @GET("chatroom/getMyUseDressUp")
    fun getMyUseDressUp(@Query("sceneId") sceneId: String?): Observable<HttpResult<MyDressUpProduceDataBean>>

    @GET("chatroom/getOfficialGameList")
    fun getOfficialGameList(@Query("roomId") roomId: String): Observable<HttpResult<ArrayList<GameInfo>>>

    @GET("chatroom/getOtherUserInfo")
    fun getOtherUserInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel>>

    @GET("chatroom/getPartyGroupList")
    fun getPartyGroupList(@Query("roomId") roomId: String?, @Query("size") size: Int?, @Query("ownerIdEcpt") ownerIdEcpt: String?): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    @GET("chatroom/getPayToppingKtvSongAmount")
    fun getPayToppingKtvSongAmount(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestOperationResult<Int>>>

    @GET("chatroom/getPkGameInfo")
    fun getPkGameInfo(@Query("roomId") roomId: String?): Observable<HttpResult<PkModel>>

    @GET("chatroom/getPkTitle")
    fun getPkTitle(): Observable<HttpResult<String>>

    @GET("chatroom/getPresentedList")
    fun getPresentedList(@Query("type") type: Int): Observable<HttpResult<UserSendListModel>>

    @GET("chatroom/getRandomTopics")
    fun getRandomTopics(@Query("roomId") roomId: String?): Observable<HttpResult<RoomRandomTopicItemResultBean>>

    @GET("chatroom/getRecommendRoomId")
    fun getRecommendRoomId(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<MusicRecommendRoomBean>>>

    @GET("chatroom/getRemainderCount")
    fun getRemainderCount(): Observable<HttpResult<RoomLimitConfig>>

    @GET("chatroom/getRoomByRec")
    fun getRoomByRec(@QueryMap map: MutableMap<String, Any>?): Observable<HttpResult<RequestResult<RoomRecModel>>>

    @GET("chatroom/getRoomCurEnterAnimSwitchState")
    fun getRoomCurEnterAnimSwitchState(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<Int>>>

    @GET("chatroom/getRoomHotTopic")
    fun getRoomHotTopic(@Query("roomId") roomId: String): Observable<HttpResult<RoomTopicBean>>

    @GET("chatroom/getRoomMode")
    fun getRoomMode(@Query("roomId") roomId: String): Observable<HttpResult<RequestResult<RoomModeInfo>>>

    @GET("chatroom/getRoomModelByMaster")
    fun getRoomModelByMaster(@Query("userIdEcpt") userIdEcpt: String?): Observable<HttpResult<RoomModel>>

    @GET("chatroom/getRoomerList")
    fun getRoomerList(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/getSilentList")
    fun getSilentList(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/getSongMachineAddedList")
    fun getSongMachineAddedList(@Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean>>

    @GET("chatroom/getSongMachineFreeCount")
    fun getSongMachineFreeCount(@Query("roomId") roomId: String?): Observable<HttpResult<SongMachineFreeCountDataBean>>

    @GET("chatroom/getSongMachineList")
    fun getSongMachineList(@Query("type") type: Int?, @Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean>>

    @GET("chatroom/getSongMachinePlayInfo")
    fun getSongMachinePlayInfo(@Query("roomId") roomId: String?): Observable<HttpResult<MusicMachinePlayInfo>>

    @GET("chatroom/getSoupLabelConfig")
    fun getSoupLabelConfig(): Observable<HttpResult<ArrayList<SoupLabelResult>>>

    @GET("chatroom/getSoupList")
    fun getSoupList(@QueryMap map: Map<String, Any>): Observable<HttpResult<SoupResult>>

    @GET("chatroom/getSupplyStationProductList")
    fun getSupplyStationProductList(@Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SupplyStationModel>>

    @GET("chatroom/getTaskDetail")
    fun getTaskDetail(@Query("roomId") roomId: String?, @Query("ownerIdEcpt") ownerIdEcpt: String?): Observable<HttpResult<RequestResult<FirstChargeTaskModel>>>

    @GET("chatroom/getUseLuckyBagNow")
    fun getUseLuckyBagNow(@Query("roomId") roomId: String?): Observable<HttpResult<LuckBagModel>>

    @GET("chatroom/getUserList")
    fun getUserList(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/giveCreateGift")
    fun giveCreateGift(@Query("roomId") roomId: String?, @Query("giftCode") giftCode: String?): Observable<HttpResult<GiftShowInfo>>

    @GET("chatroom/giveCreateGiftConfig")
    fun giveCreateGiftConfig(): Observable<HttpResult<CreateGiftConfig>>

    @GET("chatroom/groupMeInfo")
    fun groupMeInfo(@Query("roomId") roomId: String?): Observable<HttpResult<MeCardModel>>

    @GET("chatroom/guidePop")
    fun guidePop(@Query("joinType") joinType: Int?): Observable<HttpResult<GuidePopBean>>

    @GET("chatroom/heartBeatGrabStartCandy")
    fun heartBeatGrabStartCandy(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<HashMap<String, String>>>>

    @GET("chatroom/heartBeatStartCandy")
    fun heartBeatStartCandy(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    /** Invites the room's members (targetUserIds, comma separated) into a group chat of the room; answers the group id, or empty. */
    @GET("chatroom/invitationUserGroupMessage")
    fun invitationUserGroupMessage(@QueryMap params: Map<String, String?>): Observable<HttpResult<String>>

    @GET("chatroom/invitationUserAgree")
    fun invitationUserAgree(@Query("roomId") roomId: String?, @Query("targetUserId") targetUserId: String?): Observable<HttpResult<CreateGroupModel>>

    @GET("chatroom/inviteBeManager")
    fun inviteBeManager(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<SetManagerModel>>

    @GET("chatroom/inviteForAdmin")
    fun inviteForAdmin(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/inviteJoinGroup")
    fun inviteJoinGroup(@Query("roomId") roomId: String?): Observable<HttpResult<Any>>

    @GET("chatroom/inviteToSeat")
    fun inviteToSeat(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>>

    @GET("chatroom/inviteUpSeat")
    fun inviteUpSeat(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/inviteUserJoinGame")
    fun inviteUserJoinGame(@Query("roomId") roomId: String?, @Query("locationType") locationType: Int, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/joinByHostId")
    fun joinByHostId(@QueryMap map: Map<String, Any>): Observable<HttpResult<JoinRoomBean>>

    @GET("chatroom/joinChatRoom")
    fun joinChatRoom(@Query("roomId") roomId: String?, @Query("joinType") joinType: Int?, @Query("joinMode") joinMode: Int, @Query("recPageId") recPageId: String?, @Query("joinCode") joinCode: String?): Observable<HttpResult<JoinRoomBean>>

    @GET("chatroom/joinPreCheck")
    fun joinPreCheck(@Query("roomId") roomId: String?): Observable<HttpResult<PreJoinCheckModel>>

    @GET("chatroom/ktvChallengeClap")
    fun ktvChallengeClap(@QueryMap map: Map<String, Any>): Observable<HttpResult<HashMap<String, Any>>>

    @GET("chatroom/ktvMatchVote")
    fun ktvMatchVote(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Boolean>>>

    @GET("chatroom/ktvSong2Top")
    fun ktvSong2Top(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/ktvSwitchUpdate")
    fun ktvSwitchUpdate(@Query("functionId") functionId: String?, @Query("state") state: String?, @Query("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/loadBoardUserList")
    fun loadBoardUserList(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<BoardOnlineUserModel>>

    @GET("chatroom/loadClassifyPlayType")
    fun loadClassifyPlayType(): Observable<HttpResult<ArrayList<FeatureTagModel>>>

    @GET("chatroom/loadPreviewRoomList")
    fun loadPreviewRoomList(@Query("pageCursor") pageCursor: String?, @Query("placeTopRoomId") placeTopRoomId: String?, @Query("topRoomSource") topRoomSource: Int?): Observable<HttpResult<RecommendRoomBean>>

    @GET("chatroom/loadRoomHistoryConfig")
    fun loadRoomHistoryConfig(): Observable<HttpResult<RoomBean>>

    @GET("chatroom/loadSlideRoomList")
    fun loadSlideRoomList(@QueryMap map: Map<String, Any>): Observable<HttpResult<SlideRoomBean>>

    @GET("chatroom/loadTurtleSoupInfo")
    fun loadTurtleSoupInfo(@Query("roomId") roomId: String): Observable<HttpResult<SoupResult>>

    @GET("chatroom/modifyRoomClassifyCode")
    fun modifyRoomClassifyCode(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("fieldLevel/getConfig")
    fun getFieldLevelConfig(@Query("type") type: Int): Observable<HttpResult<FieldLevelConfigs>>

    @GET("chatroom/modifyRoomTopic")
    fun updateRoomTopic(@Query("roomId") roomId: String?, @Query("roomTopic") roomTopic: String?): Observable<HttpResult<UpdateRoomTopicBean>>

    @GET("chatroom/nextKtvSong")
    fun nextKtvSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/notifyServerJoinSuccess")
    fun notifyServerJoinSuccess(@Query("roomId") roomId: String?, @Query("sourceId") sourceId: Int?, @Query("joinMode") joinMode: Int?, @Query("joinType") joinType: Int?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/onFortuneBagJoin")
    fun onFortuneBagJoin(@Query("roomId") roomId: String?, @Query("bagId") bagId: String?, @Query("needFollow") needFollow: Int?): Observable<HttpResult<Any>>

    @GET("chatroom/onSaveInterestTag")
    fun onSaveInterestTag(@Query("labelIds") labelIds: String): Observable<HttpResult<Any>>

    @GET("chatroom/onSeatLike")
    fun onSeatLike(@Query("roomId") roomId: String, @Query("userIdEcpt") userIdEcpt: String, @Query("targetUserIdEcpt") targetUserIdEcpt: String, @Query("count") count: Long): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/onSendGroupUserMedal")
    fun onSendGroupUserMedal(@Query("roomId") roomId: String, @Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<SetCommonResult>>

    @GET("chatroom/openGameMode")
    fun openGameMode(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/openTurtleSoup")
    fun openTurtleSoup(@Query("roomId") roomId: String, @Query("type") type: Int): Observable<HttpResult<OperationResult>>

    @GET("chatroom/optCPInvite")
    fun optCPInvite(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/optCompetitionGame")
    fun optCompetitionGame(@Query("roomId") roomId: String?, @Query("type") type: Int): Observable<HttpResult<OperationResult>>

    @GET("chatroom/optCompetitionGameStyle")
    fun optCompetitionGameStyle(@Query("roomId") roomId: String?, @Query("type") type: Int): Observable<HttpResult<OperationResult>>

    @GET("chatroom/packageShow")
    fun packageShow(@Query("scene") scene: Int): Observable<HttpResult<NewFoolishGiftInfo>>

    @GET("chatroom/payToppingKtvSong")
    fun payToppingKtvSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestOperationResult<Any>>>

    @GET("chatroom/payToppingSongMachineSong")
    fun payToppingSongMachineSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/pkSupport")
    fun pkSupport(@Query("roomId") roomId: Long?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/playKtvSong")
    fun playKtvSong(@Query("roomId") roomId: String?, @Query("songId") songId: String?, @Query("clientPublicKey") clientPublicKey: String?): Observable<HttpResult<KtvPlaySongResult>>

    @GET("chatroom/playSetupList")
    fun playSetupList(): Observable<HttpResult<PlayFunctionBean>>

    @GET("chatroom/publishClue")
    fun publishClue(@Query("soupId") soupId: Long, @Query("clueId") clueId: String, @Query("roomId") roomId: String): Observable<HttpResult<OperationResult>>

    @GET("chatroom/queryBlockBoard")
    fun queryBlockBoard(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<BoardTopicModel>>

    @GET("chatroom/queryBoxInfo")
    fun queryBoxInfo(@Query("roomId") roomId: String?): Observable<HttpResult<AuctionGiftModel>>

    @GET("chatroom/queryGiftPanel")
    fun queryGiftPanel(@Query("roomId") roomId: String?): Observable<HttpResult<AuctionGiftModel>>

    @GET("chatroom/queryLeftPanelSeat")
    fun queryLeftPanelSeat(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<UserListResult>>

    @GET("chatroom/queryMySeat")
    fun queryMySeat(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<SpeedMatchUserModel>>

    @GET("chatroom/queryOnlineUserList")
    fun queryOnlineUserList(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<UserListResult>>

    @GET("chatroom/queryRightPanelSeat")
    fun queryRightPanelSeat(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<UserListResult>>

    @GET("chatroom/queryRoundDataPacket")
    fun queryRoundDataPacket(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<SpeedMatchModel>>

    @GET("chatroom/querySeatUserList")
    fun querySeatUserList(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?, @Query("seatType") seatType: Int): Observable<HttpResult<UserListResult>>

    @GET("chatroom/recall")
    fun recall(@Query("roomId") roomId: String?): Observable<HttpResult<List<RecallBean>>>

    @GET("chatroom/recallUserMedal")
    fun recallUserMedal(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Any>>

    @GET("chatroom/recordLike")
    fun recordLike(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/recycleAdmin")
    fun recycleAdmin(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @POST("chatroom/refreshAudioAuth")
    fun refreshAudioAuth(@Body reqTokenBean: ReqTokenBean?): Observable<HttpResult<RequestResult<AudioAuthInfo>>>

    @GET("chatroom/refreshOfficialPanel")
    fun refreshOfficialPanel(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/remoteManageMic")
    fun remoteManageMic(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/requestConfirmPayToppingState")
    fun requestConfirmPayToppingState(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/requestIconMeta")
    fun requestIconMeta(): Observable<HttpResult<IconModel>>

    @GET("chatroom/requestJoinChorus")
    fun requestJoinChorus(@Query("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/requestMedalConfig")
    fun requestMedalConfig(): Observable<HttpResult<GroupMedalConfig>>

    @GET("chatroom/reviewSeat")
    fun reviewSeat(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>>

    @GET("chatroom/revokeLevelMedal")
    fun revokeLevelMedal(@Query("type") type: Int, @Query("receiveUserId") receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/roomBasicConfig")
    fun roomBasicConfig(): Observable<HttpResult<RoomConfigListModel>>

    @GET("chatroom/searchApplyMicro")
    fun searchApplyMicro(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/searchAssociation")
    fun searchAssociation(@Query("keyword") keyword: String?): Observable<HttpResult<KtvSearchAssociativeModel>>

    @GET("chatroom/searchKtvSong")
    fun searchKtvSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<KtvSimpleSongModel>>

    @GET("chatroom/searchSongMachineAssociation")
    fun searchSongMachineAssociation(@Query("keyword") keyword: String?, @Query("roomId") roomId: String?): Observable<HttpResult<ArrayList<String>>>

    @GET("chatroom/searchSongMachineSong")
    fun searchSongMachineSong(@Query("keyword") keyword: String?, @Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean>>

    @GET("chatroom/sendGiftForMicro")
    fun sendGiftForMicro(@Query("roomId") roomId: String, @Query("itemIdentity") itemIdentity: String?, @Query("seatId") seatId: Int): Observable<HttpResult<SendGiftForMicroResult>>

    @GET("chatroom/sendLevelMedal")
    fun sendLevelMedal(@Query("type") type: Int, @Query("receiveUserId") receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/sendRedEnvelopeRainProp")
    fun sendRedEnvelopeRainProp(@Query("rerItemId") rerItemId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<Any>>

    @GET("chatroom/sendRoomBarrage")
    fun sendRoomBarrage(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/sendRoomIMByServer")
    fun sendRoomIMByServer(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/setApplyForMicro")
    fun setApplyForMicro(@Query("roomId") roomId: String, @Query("type") type: Int): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/setFortuneBagConfig")
    fun setFortuneBagConfig(@Query("countDownTime") countDownTime: Long?, @Query("userType") userType: Int?): Observable<HttpResult<Any>>

    @GET("chatroom/setManager")
    fun setManager(@QueryMap map: Map<String, Any>): Observable<HttpResult<SetManagerModel>>

    @GET("chatroom/silentByMaster")
    fun silentByMaster(@Query("roomId") roomId: String, @Query("targetUserIdEcpt") targetUserIdEcpt: String, @Query("type") type: String): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/sitByMaster")
    fun sitByMaster(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/snatch")
    fun snatch(@Query("rerId") rerId: String?): Observable<HttpResult<RedEnvelopeModel>>

    @GET("chatroom/songAdded")
    fun songAdded(@QueryMap map: Map<String, Any>?): Observable<HttpResult<ChatRoomMusicBean>>

    @GET("chatroom/songMachineChangeSong")
    fun songMachineChangeSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/songMachineChangeSongFeedBack")
    fun songMachineChangeSongFeedBack(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/songMachineChooseSong")
    fun songMachineChooseSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/songMachineCollectSong")
    fun songMachineCollectSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/songMachinePlay")
    fun songMachinePlay(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<MusicMachineInfo>>>

    @GET("chatroom/songMachineStopApply")
    fun songMachineStopApply(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/songMachineStopSong")
    fun songMachineStopSong(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @GET("chatroom/songMachineSwitch")
    fun songMachineSwitch(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/startAuction")
    fun startAuction(@Query("roomId") roomId: String?, @Query("type") type: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/startRound")
    fun startRound(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/startTurtleSoupGame")
    fun startTurtleSoupGame(@Query("roomId") roomId: String, @Query("soupId") soupId: Long): Observable<HttpResult<OperationResult>>

    @GET("chatroom/switchRoomFunction")
    fun switchRoomFunction(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/switchSeat")
    fun switchSeat(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/switchStage")
    fun switchStage(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/switchToJoin")
    fun switchToJoin(@Query("roomId") roomId: String?, @Query("role") role: Int?, @Query("recPageId") recPageId: String?, @Query("joinCode") joinCode: String?): Observable<HttpResult<ChangeJoinModel>>

    @GET("chatroom/toggleKtvSongOriginalSwitch")
    fun toggleKtvSongOriginalSwitch(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @GET("chatroom/toggleKtvSongState")
    fun toggleKtvSongState(@QueryMap map: Map<String, Any>): Observable<HttpResult<OperationResult>>

    @POST("chatroom/toggleMergeEnterMessage")
    fun toggleMergeEnterMessage(@Body map: Map<String, Any?>): Observable<HttpResult<Any>>

    @GET("chatroom/toggleMic")
    fun toggleMic(@Query("roomId") roomId: String?, @Query("microSwitchState") microSwitchState: Int): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/toggleReminder")
    fun toggleReminder(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("type") type: String?): Observable<HttpResult<SetRemindResult>>

    @GET("chatroom/updateBoardData")
    fun updateBoardData(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/updateCustomConfig")
    fun updateCustomConfig(@Query("configKey") configKey: String?, @Query("configValue") configValue: String?): Observable<HttpResult<RequestResult<Boolean>>>

    @GET("chatroom/updateProductDisplayStatus")
    fun updateProductDisplayStatus(@QueryMap map: Map<String, Any>): Observable<HttpResult<Any>>

    @POST("chatroom/updateRoomConfig")
    fun updateRoomConfig(@Body updateRoomConfigBean: UpdateRoomConfigInfo?): Observable<HttpResult<Any>>

    @GET("chatroom/updateSeatInfo")
    fun updateSeatInfo(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<SpeedMatchUpdateResult>>

    @GET("chatroom/uploadKtvAudioRecord")
    fun uploadKtvAudioRecord(@QueryMap map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>>

    @GET("chatroom/useLuckyBag")
    fun useLuckyBag(@Query("roomId") roomId: String?, @Query("partCount") partCount: Int?): Observable<HttpResult<Boolean>>

    @GET("chatroom/useDressUpProduct")
    fun useDressUpProduct(@QueryMap map: Map<String, Any>): Observable<HttpResult<RoomRandomResultBean>>

    @GET("chatroom/userCloseMicro")
    fun userCloseMicro(@Query("roomId") roomId: String?, @Query("zegoStreamId") zegoStreamId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/wearOptMedal")
    fun wearOptMedal(@Query("medalType") medalType: Int, @Query("groupMedalLevel") groupMedalLevel: Int, @Query("optType") optType: Int): Observable<HttpResult<SetCommonResult>>

    @GET("chatroom/welcomeNewUser")
    fun welcomeNewUser(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<WelcomeBean>>

    @GET("chatroom/agreeUpMic")
    fun agreeUpMic(@Query("roomId") roomId: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("zegoStreamId") zegoStreamId: String?): Observable<HttpResult<RequestResult<Any?>>>

    @GET("chatroom/applyUpSeatAuto")
    fun applyUpSeatAuto(@Query("roomId") roomId: String?, @Query("songId") songId: String?): Observable<HttpResult<RequestResult<Any?>>>

    @GET("chatroom/applyUpSeatToSeatId")
    fun applyUpSeatToSeatId(@Query("roomId") roomId: String?, @Query("seatId") seatId: Int?): Observable<HttpResult<RequestResult<Any>?>>

    @GET("chatroom/confirmValidation")
    fun confirmValidation(@Query("roomId") roomId: String?, @Query("content") content: String?): Observable<HttpResult<Any?>>

    @GET("chatroom/getOnlineUserList")
    fun getOnlineUserList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("chatroom/getPetMedalUserId")
    fun getPetMedalUserId(): Observable<HttpResult<ReceiveMedalUserBean>>

    @GET("chatroom/getPvpHistoryList")
    fun getPvpHistoryList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean>>>

    @GET("chatroom/handleMicApply")
    fun handleMicApply(@Query("type") type: Int, @Query("operation") operation: Int, @Query("targetUserIdEcpt") targetUserIdEcpt: String?, @Query("roomId") roomId: String?, @Query("roundId") roundId: String?): Observable<HttpResult<RequestResult<Any?>>>

    @GET("chatroom/partyHallGuidePop")
    fun partyHallGuidePop(@Query("roomType") roomType: Int?): Observable<HttpResult<GuidePopBean>>

    @GET("chatroom/pvpSupport")
    fun pvpSupport(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/requestRoomEnter")
    fun requestRoomEnter(@Query("roomId") roomId: String?, @Query("sourceChannel") sourceChannel: Int?, @Query("type") type: Int): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/sendRedEnvelope")
    fun sendRedEnvelope(@Query("propId") propId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<Any?>>

    @GET("chatroom/setRoomRemind")
    fun setRoomRemind(@Query("roomId") roomId: String?, @Query("targetUserId") targetUserId: String?, @Query("type") type: String?): Observable<HttpResult<SetRemindResult>>

    @GET("chatroom/playMusic")
    fun playMusic(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<OptFavoriteMusicBean>>

    @GET("chatroom/upMusicAction")
    fun upMusicAction(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<Any>>

    @GET("chatroom/allRecSong")
    fun allRecSong(@Query("roomId") roomId: String?, @Query("pageCursor") pageCursor: String?, @Query("type") type: Int): Observable<HttpResult<ChatRoomSongDataModel>>

    @GET("chatroom/getPkUserList")
    fun getPkUserList(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<List<String>>>>

    @GET("chatroom/applyUpSeat")
    fun applyUpSeat(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/applyUpSeat")
    fun applyUpSeatById(@Query("roomId") roomId: String?, @Query("songId") songId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/applyUpSeat")
    fun applyUpSeatById(@Query("roomId") roomId: String?, @Query("seatId") seatId: Int?): Observable<HttpResult<RequestResult<Any>>>

    @GET("chatroom/songRecent")
    fun songRecent(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ChatRoomHisMusicBean>>

    @GET("chatroom/songListName")
    fun songListName(@Query("source") source: String): Observable<HttpResult<List<SongListName>>>

    @GET("chatroom/optFavoriteMusic")
    fun optFavoriteMusic(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<OperationResult>>
}
