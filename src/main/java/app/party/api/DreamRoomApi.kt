/*
 * Builds room-list, room-type, game-card and user-info requests on the IDreamCore service obtained
 * from ApiConstants.DREAM_CORE. Every method looks up that service, calls one endpoint with its
 * arguments unchanged, and returns the Observable after composing it with
 * RxSchedulers.observableToMain(). None of them subscribes, so subscribing and disposing are left
 * to the caller. The object keeps no state, so the calls can be made in any order.
 */
package app.party.api

import cn.syvefen.android.chatroom.bean.MeInfoModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.DreamHttpResult
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.IDreamCore
import cn.syvefen.cpnt_welnelor.game.FastGameRoomModel
import cn.syvefen.cpnt_welnelor.game.GameRoomTypeModel
import cn.syvefen.cpnt_welnelor.game.GameTypeModel
import cn.syvefen.cpnt_welnelor.game.PageRoomModel
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object DreamRoomApi {

    /**
     * Copies the filter map without its null values, then asks for one page of rooms. For example,
     * {"type" to 3, "cursor" to null} sends only {"type" to 3}, and an empty or all-null map sends
     * an empty map.
     */
    fun getClassifyRoomList2(map: Map<String, Any?>): Observable<DreamHttpResult<PageRoomModel>> {
        // Only entries with a non-null value are sent
        val nonNullMap = mutableMapOf<String, Any>()
        for (entry in map) {
            entry.value?.let {
                nonNullMap[entry.key] = it
            }
        }
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).getClassifyRoomList(nonNullMap).compose(
            RxSchedulers.observableToMain()
        )
    }

    fun getConfigRoomType2(): Observable<DreamHttpResult<List<GameRoomTypeModel>>> {
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).getConfigRoomType()
            .compose(RxSchedulers.observableToMain())
    }

    fun getFastRecommendRoomList2(): Observable<DreamHttpResult<List<FastGameRoomModel>>> {
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).getFastRecommendRoomList()
            .compose(RxSchedulers.observableToMain())
    }

    fun getGameTypeCards2(): Observable<DreamHttpResult<List<GameTypeModel>>> {
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).getGameTypeCards()
            .compose(RxSchedulers.observableToMain())
    }

    fun getOtherUserInfo2(
        targetUserIdEcpt: String?
    ): Observable<HttpResult<RoomerCardModel>> {
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).getOtherUserInfo(targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * roomId may be null and is forwarded as given. This method and getOtherUserInfo2 wrap their
     * result in HttpResult, while the other four wrap theirs in DreamHttpResult.
     */
    fun getGroupMeInfo(roomId: Long?): Observable<HttpResult<MeInfoModel>> {
        return ApiConstants.DREAM_CORE.service(IDreamCore::class.java).groupMeInfo(roomId)
            .compose(RxSchedulers.observableToMain())
    }

}
