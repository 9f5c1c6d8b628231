/*
 * Offers two hall-of-fame queries on ICommercialApi, each returning an Observable composed with
 * RxSchedulers.observableToMain() for the caller to subscribe to.
 */
package app.party.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.ICommercialApi
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.bean.HallFameInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * 名人堂相关接口API
 */
object HallFameApi {

    /**
     * Reaches the service through ApiConstants.LIVE_API, while queryStarRank2 uses COMMERCIAL_API
     * for the same interface. Only periodId may be null, and it is forwarded as given.
     */
    fun queryHallFameIdCardInfo2(targetUserIdEcpt: String, type: String, periodId: String?): Observable<HttpResult<RequestResult<HallFameIdCardInfoBean>>> {
        return ApiConstants.LIVE_API.service(ICommercialApi::class.java).queryHallFameIdCardInfo(targetUserIdEcpt, type, periodId).compose(RxSchedulers.observableToMain());
    }

    fun queryStarRank2(): Observable<HttpResult<RequestResult<HallFameInfo>>> {
        return ApiConstants.COMMERCIAL_API.service(ICommercialApi::class.java).queryStarRank().compose(RxSchedulers.observableToMain());
    }
}
