/*
 * Stateless gateway for the chat screens' server calls. Every function looks up the
 * IIxdeRiaChatApi service from ApiConstants.DREAM_CORE, issues one request with its arguments
 * forwarded unchanged (fetchAiList drops null entries first), and composes the result with
 * RxSchedulers.observableToMain(), so callers just subscribe to the returned Observable of
 * DreamHttpResult.
 */
package app.chat.remote

import cn.syvefen.android.chat.api.IIxdeRiaChatApi
import cn.syvefen.android.chat.bean.AiListBean
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.bean.RelationShipUserInfoBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.DreamHttpResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object ChatRepository {

    fun fetchMyUserInfo(): Observable<DreamHttpResult<PrivateChatUserCardInfo>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getMyUserInfo()
            .compose(RxSchedulers.observableToMain())

    fun fetchOtherUserInfo(targetUserId: String?): Observable<DreamHttpResult<PrivateChatUserCardInfo>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getOtherUserInfo(targetUserId)
            .compose(RxSchedulers.observableToMain())

    /**
     * pageSize and cursor travel as strings; fetchFollowList and fetchFansList take the same pair
     * and differ only in the endpoint they call.
     */
    fun fetchFriendList(pageSize: String?, cursor: String?): Observable<DreamHttpResult<RelationShipUserInfoBean>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getFriendLists(pageSize, cursor)
            .compose(RxSchedulers.observableToMain())

    fun fetchFollowList(pageSize: String?, cursor: String?): Observable<DreamHttpResult<RelationShipUserInfoBean>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getFollowLists(pageSize, cursor)
            .compose(RxSchedulers.observableToMain())

    fun fetchFansList(pageSize: String?, cursor: String?): Observable<DreamHttpResult<RelationShipUserInfoBean>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getFansLists(pageSize, cursor)
            .compose(RxSchedulers.observableToMain())

    /**
     * Values may be null, but only non-null entries are sent, so mapOf("page" to 1, "tag" to null)
     * reaches getAiList as just page=1.
     */
    fun fetchAiList(map: Map<String, Any?>): Observable<DreamHttpResult<AiListBean>> {
        // 过滤掉值为 null 的参数
        val body = map.filterValues { it != null }
        return ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .getAiList(body)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The result type is Any, so callers can only react to success or failure; sendPrologue below
     * has the same shape with a different endpoint.
     */
    fun resetChatModel(digitalUserIdEcpt: String?): Observable<DreamHttpResult<Any>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .resetChatModel(digitalUserIdEcpt)
            .compose(RxSchedulers.observableToMain())

    fun sendPrologue(digitalUserIdEcpt: String?): Observable<DreamHttpResult<Any>> =
        ApiConstants.DREAM_CORE.service(IIxdeRiaChatApi::class.java)
            .requestSendPrologueForServer(digitalUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
}
