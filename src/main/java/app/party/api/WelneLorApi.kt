/*
 * Gathers voice-party requests for reminders, follows, announcements, music, search, songs, buffs
 * and gift packages. They are spread across IRoomApi, IWelneLor, IUserApi, IRoomUserAPi and
 * IGiftService, reached through the APIA, USER and NEW_APIA entries of ApiConstants. Most methods
 * return an Observable composed with RxSchedulers.observableToMain() and leave subscribing to the
 * caller. pushLevitate and searchChatRoom subscribe themselves through HttpSubscriber, and
 * fetchAssociateData, praiseSong and searchSong pass the call and a callback to NEW_APIA.request,
 * so these five return nothing. No state is held between calls.
 */
package app.party.api

import app.http.HttpCallback
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.bean.MusicStationBean
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.user.IUserApi
import cn.syvefen.cpnt_welnelor.api.IRoomUserAPi
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.cpnt_welnelor.bean.AnnouncementListModel
import cn.syvefen.cpnt_welnelor.bean.AnnouncementModel
import cn.syvefen.cpnt_welnelor.bean.HotSearchWord
import cn.syvefen.cpnt_welnelor.bean.OpenBuffResult
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.SearchChatRoomListResult
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import cn.syvefen.cpnt_welnelor.bean.RoomFinishModel
import cn.syvefen.cpnt_welnelor.bean.UserCardHelpContent
import cn.syvefen.cpnt_welnelor.alletor.data.MelancholyMasterModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.syvefen.ringgift.api.IGiftService
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 *
 * @description  VoiceParty相关接口
 */
object WelneLorApi {

    /**
     * Fires the operation and returns nothing, because it subscribes at once with a
     * PushLevitateSubscriber. Failures only reach the log, and a successful response is dropped.
     * The defaults apply only to omitted arguments; an explicit null is sent as null.
     */
    fun pushLevitate(
        name: String? = "GLOBAL_GROUP_CHAT",
        operation: String? = "",
        userId: String? = ""
    ) {

        ApiConstants.USER.service(IWelneLor::class.java).sendLevitateOperator(name, operation, userId)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(PushLevitateSubscriber(operation, name)))
    }

    /**
     * Keeps operation and name so that an error line shows which request failed; userId is not
     * kept, so it never appears in the log.
     */
    private class PushLevitateSubscriber(
        private val operation: String?,
        private val name: String?
    ) : HttpCallback<Any>() {

        override fun onError(apiCode: Int, resultMsg: String?) {
            // super.onError runs first, so the base HttpCallback behaviour is kept and the log
            // line is added after it.
            super.onError(apiCode, resultMsg)
            logError(this, "PushLevitate", "error operation=$operation name=$name")
        }

        /**
         * pushLevitate gives its caller no result, so the response data is ignored here.
         */
        override fun onNext(data: Any?) {

        }
    }


    /**
     * Only targetUserId may be null; all three arguments are forwarded unchanged to setReminder.
     */
    fun setRoomReminder(roomId: String, targetUserId: String?, type: String): Observable<HttpResult<SetRemindResult>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).setReminder(roomId, targetUserId, type).compose(RxSchedulers.observableToMain())
    }

    fun unFollowUser3(userId: String?): Observable<HttpResult<Any>> {
        // The unFollowUser result is converted with toObservable() before composing, so this
        // method has the same Observable return type as its neighbours. It goes through USER and
        // IUserApi rather than APIA.
        return ApiConstants.USER.service(IUserApi::class.java).unFollowUser(userId).toObservable().compose(RxSchedulers.observableToMain())
    }

    fun validateTopic2(roomName: String?): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).validateTopic(roomName).compose(RxSchedulers.observableToMain())
    }

    fun likeMusic(musicStationId: String, musicId: String): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).musicLike(musicStationId, musicId)
            .compose(RxSchedulers.observableToMain())
    }

    fun approveMicro(roomId: String, targetUserIdEcpt: String): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).approvalMicro(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * lastDate is passed through as a string, with no parsing or format check here.
     */
    fun eraseGiftRank2(lastDate: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).eraseGiftRank(lastDate)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Reads follow state over APIA. Following goes through followUser5 on USER, and unfollowing
     * goes through unFollowUser3.
     */
    fun getFollowStatus(targetUserId: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).followStatus(targetUserId).compose(RxSchedulers.observableToMain())
    }

    fun followUser5(userIdEcpt: String): Observable<HttpResult<Any>> {
        // Always sends 2 as the second followUser argument; callers cannot choose it.
        return ApiConstants.USER.service(IRoomUserAPi::class.java).followUser(userIdEcpt, 2).compose(RxSchedulers.observableToMain())
    }

    fun getAnnouncementList2(): Observable<HttpResult<AnnouncementListModel>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getAnnouncementList().compose(RxSchedulers.observableToMain())
    }

    /**
     * Callback style: the call is built from getAssociateData(type) and handed with callback to
     * NEW_APIA.request. Nothing is returned, so the result reaches the caller only through
     * callback. A null type or callback is forwarded unchanged.
     */
    fun fetchAssociateData(type: String?, callback: HttpCallback<List<String?>?>?) {
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.service(IWelneLor::class.java).getAssociateData(type), callback)
    }

    fun getBubbleBackground2(): Observable<HttpResult<Map<String, String>>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getBubbleBackground().compose(RxSchedulers.observableToMain())
    }

    fun getCloseGroupData(roomId: String?): Observable<HttpResult<RoomFinishModel>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getCloseGroupPageData(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getHotSearchTerms(): Observable<HttpResult<HotSearchWord>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).hotSearchTermsList().compose(RxSchedulers.observableToMain())
    }

    /** Party search, one page per call; the callback hears the page or the error on the main thread. */
    fun searchChatRoom(keyword: String?, roomNo: String?, searchId: String?, tab: String?,
                       callback: SimpleHttpCallback<SearchChatRoomListResult>?) {
        // Subscribing here with HttpSubscriber.create(callback) means this method returns nothing,
        // and the caller holds no handle from it to cancel the search.
        ApiConstants.APIA.service(IWelneLor::class.java).searchChatRoom(keyword, roomNo, searchId, tab)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    fun getMelancholyMasterInfo2(targetUserIdEcpt: String?): Observable<HttpResult<MelancholyMasterModel>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getMelancholyMasterInfo(targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * musicCursor is forwarded unchanged, so the caller keeps the paging position, not this
     * object.
     */
    fun getMusicListRandom(musicStationId: Long, musicCursor: String): Observable<HttpResult<MusicStationBean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).getMusicListRandomByStationId(musicStationId, musicCursor)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRandomRoomName2(): Observable<HttpResult<RandomRoonNameModel>> {
        // randomRoomName is read as a property rather than called with arguments;
        // roomUserCardHelpContent below is reached the same way.
        return ApiConstants.APIA.service(IRoomApi::class.java).randomRoomName.compose(RxSchedulers.observableToMain())
    }

    fun getRedPointInfo2(type: String?): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getRedPointInfo(type).compose(RxSchedulers.observableToMain())
    }

    fun checkLoginStatus(type: String?): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).checkLoginStatus(type).compose(RxSchedulers.observableToMain())
    }

    fun getRoomAnnouncement2(): Observable<HttpResult<AnnouncementModel>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getRoomAnnouncement().compose(RxSchedulers.observableToMain())
    }


    /**
     * Only showHot is required. The other arguments fall back to 0 and empty strings, and all five
     * are forwarded to getRoomClassifyTag in the same order.
     */
    fun getRoomClassifyTag2(
        showHot: Boolean,
        sourceType: Int = 0,
        provinceName: String = "",
        cityName: String = "",
        districtName: String = ""
    ): Observable<HttpResult<RoomTypeModel>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).getRoomClassifyTag(
            showHot,
            sourceType,
            provinceName,
            cityName,
            districtName
        ).compose(RxSchedulers.observableToMain())
    }

    fun getRoomUserCardHelpContent2(): Observable<HttpResult<UserCardHelpContent>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).roomUserCardHelpContent.compose(RxSchedulers.observableToMain())
    }

    fun getRoomerRelationInfo2(targetUserId: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).getRoomerRelationInfo(targetUserId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getSceneModuleConfig2(sceneCode: Int): Observable<HttpResult<List<OperationModel>>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).getSceneModuleConfig(sceneCode)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Same callback style as fetchAssociateData: params, which may be null, goes to songPraised
     * untouched, and the song list arrives only through callback.
     */
    fun praiseSong(params: Map<String?, Any?>?, callback: HttpCallback<List<SongInfoModel?>?>?) {
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.service(IWelneLor::class.java).songPraised(params), callback)
    }


    /**
     * pageNum and pageSize are passed through without range checks, so paging bounds are left to
     * the caller.
     */
    fun searchSong(name: String?, pageNum: Int, pageSize: Int, callback: HttpCallback<List<SongInfoModel?>?>?) {
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.service(IWelneLor::class.java).getSongSearch(name, pageNum, pageSize), callback)
    }

    fun getMyRoomLimit(): Observable<HttpResult<Int>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).myRoomLimit().compose(RxSchedulers.observableToMain())
    }

    fun openBuff2(roomId: String): Observable<HttpResult<OpenBuffResult>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).openBuff(roomId).compose(RxSchedulers.observableToMain())
    }


    /**
     * content may be null and is sent as given; the OperationResult comes back inside HttpResult.
     */
    fun operateMyAnnouncement2(content: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.APIA.service(IWelneLor::class.java).operateMyAnnouncement(content)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The only call here on IGiftService, and it still goes through ApiConstants.APIA.
     */
    fun receivePackage(packageId: String): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IGiftService::class.java).packageReceive(packageId).compose(RxSchedulers.observableToMain())
    }
}
