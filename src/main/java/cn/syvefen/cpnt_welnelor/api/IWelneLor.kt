package cn.syvefen.cpnt_welnelor.api

import cn.melvono.lib.ring_entity.Complaint
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.alletor.data.MelancholyMasterModel
import cn.syvefen.cpnt_welnelor.bean.AnnouncementListModel
import cn.syvefen.cpnt_welnelor.bean.AnnouncementModel
import cn.syvefen.cpnt_welnelor.bean.HotBannerBean
import cn.syvefen.cpnt_welnelor.bean.HotSearchWord
import cn.syvefen.cpnt_welnelor.bean.OpenBuffResult
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RoomFinishModel
import cn.syvefen.cpnt_welnelor.bean.SearchChatRoomListResult
import cn.syvefen.cpnt_welnelor.bean.UserCardHelpContent
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import io.reactivex.Observable
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.android.component.group.bean.JoinGroupModel
import cn.syvefen.android.square.bean.AuthenticationStateBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The party (voice room) list and hall API: notices, search, the levitate push, the closing
 * summary, song search/praise, reports and the room's distribution switch. Paths follow the
 * `chatroom/<method>` naming of [IAlleTor].
 */
interface IWelneLor {

    @GET("chatroom/sendLevitateOperator")
    fun sendLevitateOperator(@Query("name") name: String?, @Query("operation") operation: String?, @Query("userId") userId: String?): Observable<HttpResult<Any>>

    @GET("chatroom/eraseGiftRank")
    fun eraseGiftRank(@Query("lastDate") lastDate: String): Observable<HttpResult<Boolean>>

    @GET("chatroom/getAnnouncementList")
    fun getAnnouncementList(): Observable<HttpResult<AnnouncementListModel>>

    /** The user's real-person verification state (2 = verified). */
    @GET("realName/getAuthenticationState")
    fun getAuthenticationState(): Observable<HttpResult<AuthenticationStateBean>>

    @GET("chatroom/getAssociateData")
    fun getAssociateData(@Query("type") type: String?): Observable<HttpResult<List<String?>?>>

    @GET("chatroom/getBubbleBackground")
    fun getBubbleBackground(): Observable<HttpResult<Map<String, String>>>

    @GET("chatroom/getCloseGroupPageData")
    fun getCloseGroupPageData(@Query("roomId") roomId: String?): Observable<HttpResult<RoomFinishModel>>

    /** Party search: by name/owner ([keyword]) or by party number ([roomNo]); [searchId] "-1" asks for the first page. */
    @GET("chatroom/searchChatRoom")
    fun searchChatRoom(@Query("keyword") keyword: String?, @Query("roomNo") roomNo: String?,
                       @Query("searchId") searchId: String?, @Query("tab") tab: String?): Observable<HttpResult<SearchChatRoomListResult>>

    /** Whether the current user may search parties by name and owner (false: by party number only). */
    @GET("chatroom/checkPartyNumber")
    fun checkPartyNumber(): Observable<HttpResult<Boolean>>

    @GET("chatroom/hotSearchTermsList")
    fun hotSearchTermsList(): Observable<HttpResult<HotSearchWord>>

    @GET("chatroom/getMelancholyMasterInfo")
    fun getMelancholyMasterInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<MelancholyMasterModel>>

    @GET("chatroom/getRedPointInfo")
    fun getRedPointInfo(@Query("type") type: String?): Observable<HttpResult<Any>>

    @GET("chatroom/getRoomAnnouncement")
    fun getRoomAnnouncement(): Observable<HttpResult<AnnouncementModel>>

    /** Whether the user counts as logged in for the room-list announcement; [type] "1" asks for it. */
    @GET("chatroom/checkLoginStatus")
    fun checkLoginStatus(@Query("type") type: String?): Observable<HttpResult<Any>>

    /** Group limits (members a group may hold). */
    @GET("message/getGroupConfigLimit")
    fun getGroupConfigLimit(): Observable<HttpResult<GroupConfigLimitModel>>

    /** Groups by their ids (comma separated). */
    @GET("message/getGroupListByGroupIds")
    fun getGroupLists(@Query("groupIds") groupIds: String?): Observable<HttpResult<GroupMessageListModel>>

    /** The operation banners recommended for the given scene codes (room list header). */
    @GET("content/recommend")
    fun getContentRecommend(@Query("sceneCodeList") sceneCodeList: List<String>): Observable<HttpResult<List<HotBannerBean>>>

    @get:GET("chatroom/getRoomUserCardHelpContent")
    val roomUserCardHelpContent: Observable<HttpResult<UserCardHelpContent>>

    @GET("chatroom/getSceneModuleConfig")
    fun getSceneModuleConfig(@Query("sceneCode") sceneCode: Int): Observable<HttpResult<List<OperationModel>>>

    @GET("chatroom/songPraised")
    fun songPraised(@QueryMap params: Map<String?, @JvmSuppressWildcards Any?>?): Observable<HttpResult<List<SongInfoModel?>?>>

    @GET("chatroom/getSongSearch")
    fun getSongSearch(@Query("name") name: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<HttpResult<List<SongInfoModel?>?>>

    @GET("chatroom/openBuff")
    fun openBuff(@Query("roomId") roomId: String): Observable<HttpResult<OpenBuffResult>>

    @GET("chatroom/operateMyAnnouncement")
    fun operateMyAnnouncement(@Query("content") content: String?): Observable<HttpResult<OperationResult>>

    @GET("chatroom/queryBackWindow")
    fun queryBackWindow(): Observable<HttpResult<WelneLorRetainBean>>

    @GET("chatroom/setRoomDistribute")
    fun setRoomDistribute(@Query("distributeStatus") distributeStatus: String, @Query("source") source: String): Observable<HttpResult<Boolean?>>

    /** Files a report (complaint) about a user or content of the room. */
    @POST("chatroom/complaint/add")
    fun add(@Body complaint: Complaint): Observable<HttpResult<Any?>>

    /** Joins the group the room owner created; sent to the group message host with the inviter. */
    @FormUrlEncoded
    @POST("message/joinGroup")
    fun joinGroupMessage(@Field("groupId") groupId: String?, @Field("userIdEcpts") userIdEcpts: String?, @Field("inviterUserIdEcpt") inviterUserIdEcpt: String?): Observable<HttpResult<JoinGroupModel>>
}
