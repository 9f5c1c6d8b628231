/*
 * Builds one Observable per gift-related endpoint. Each method picks a host constant from
 * ApiConstants (LIVE_API, APIA or PAY), obtains the IGiftService or GiftsApi service for it and
 * calls a single endpoint with its arguments unchanged. The result then goes through
 * RxSchedulers.observableToMain. Responses arrive wrapped in HttpResult, and the object holds no
 * state between calls. The class carries a @Host annotation with the "live-api" key, while the
 * methods choose their hosts through ApiConstants.
 */
package gift

import cn.syvefen.android.client.component.middle.platform.bean.OperationJumpBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import com.syvefen.ringgift.api.GiftsApi
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.BackPackInfo
import com.syvefen.ringgift.bean.GiftPanelConsumption
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

@Host(domainKey = "live-api")
object GiftRepository {
    /**
     * The only call here that goes to LIVE_API.
     */
    fun fetchGiftPanelConsumption(): Observable<HttpResult<GiftPanelConsumption>> {
        return ApiConstants.LIVE_API.service(IGiftService::class.java)
            .getGiftPanelConsumption()
            .compose<HttpResult<GiftPanelConsumption>>(RxSchedulers.observableToMain<HttpResult<GiftPanelConsumption>>())
    }

    /**
     * userIdEcpt is passed unchanged to the APIA gift wall endpoint.
     */
    fun fetchGiftWallState(userIdEcpt: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IGiftService::class.java).getGiftWallState(userIdEcpt)
            .compose<HttpResult<Boolean>>(RxSchedulers.observableToMain<HttpResult<Boolean>>())
    }

    /**
     * Goes through GiftsApi rather than IGiftService.
     */
    fun fetchOperationConfig(type: Int, scene: Int): Observable<HttpResult<OperationJumpBean>> {
        return ApiConstants.APIA.service(GiftsApi::class.java).getOperationConfig(type, scene)
            .compose<HttpResult<OperationJumpBean>>(RxSchedulers.observableToMain<HttpResult<OperationJumpBean>>())
    }

    /**
     * Calls getV1BackPackList on PAY. The nullable pageCursor and secondScene are forwarded as
     * given.
     */
    fun fetchBackPackList(
        source: Int,
        lastId: String,
        sortMode: Int,
        count: Int,
        pageCursor: String?,
        secondScene: String?
    ): Observable<HttpResult<BackPackInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java).getV1BackPackList(source, lastId, sortMode, count, pageCursor, secondScene)
            .compose<HttpResult<BackPackInfo>>(RxSchedulers.observableToMain<HttpResult<BackPackInfo>>())
    }

    /**
     * Takes the same arguments as fetchBackPackList but calls the mergeBackPackList endpoint.
     */
    fun fetchMergeBackPackList(
        source: Int,
        lastId: String,
        sortMode: Int,
        count: Int,
        pageCursor: String?,
        secondScene: String?
    ): Observable<HttpResult<BackPackInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java).mergeBackPackList(source, lastId, sortMode, count, pageCursor, secondScene)
            .compose<HttpResult<BackPackInfo>>(RxSchedulers.observableToMain<HttpResult<BackPackInfo>>())
    }

    /**
     * scene is the only argument passed to packageShow.
     */
    fun fetchPackageShow(scene: Int): Observable<HttpResult<NewFoolishGiftInfo>> {
        return ApiConstants.APIA.service(IGiftService::class.java).packageShow(scene)
            .compose<HttpResult<NewFoolishGiftInfo>>(RxSchedulers.observableToMain<HttpResult<NewFoolishGiftInfo>>())
    }
}
