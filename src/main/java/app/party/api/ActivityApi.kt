/*
 * Exposes activity endpoints as Observables. Each method gets the IActivityApi service from
 * ApiConstants.ACTIVITY_OPENAPI and makes one call with its arguments unchanged. It then applies
 * RxSchedulers.observableToMain() and returns the result. No state is kept between calls, so the
 * caller subscribes and reads the HttpResult itself.
 */
package app.party.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.IActivityApi
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_welnelor.bean.GiftStormPermission
import cn.syvefen.cpnt_welnelor.bean.OpenRedEnvelopeResult
import cn.syvefen.cpnt_welnelor.bean.TransmitResult
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBenefit
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * Singleton with no fields, so its methods can be called in any order and none depends on another
 * having run first.
 */
object ActivityApi {
    @Suppress("CheckResult")
    fun addUserIconStatus2(): Observable<HttpResult<Any>> {
        // Every method builds its service from this same base constant, so changing
        // ACTIVITY_OPENAPI redirects all of them at once.
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .addUserIconStatus()
            .compose(RxSchedulers.observableToMain())
    }

    @Suppress("CheckResult")
    fun startGiftRain2(stormItemId: String?): Observable<HttpResult<Any>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .startGiftRain(stormItemId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Both ids are nullable and passed on as given. The body type is also nullable, so callers
     * must handle an HttpResult whose data is null.
     */
    @Suppress("CheckResult")
    fun openRedEnvelope2(roomId: String?, redEnvelopeId: String?): Observable<HttpResult<OpenRedEnvelopeResult?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .openRedEnvelope(roomId, redEnvelopeId)
            .compose(RxSchedulers.observableToMain())
    }

    @Suppress("CheckResult")
    fun useTransmit2(transmitGiftId: String?): Observable<HttpResult<TransmitResult?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .useTransmit(transmitGiftId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The list inside the result is typed nullable, so callers must expect null data, not just an
     * empty list.
     */
    @Suppress("CheckResult")
    fun getTransmitRedList2(): Observable<HttpResult<List<SuperTransmitItemPacket>?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .getTransmitRedList()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The map is the request's parameter set and is handed over as is; no keys are added or
     * checked here.
     */
    @Suppress("CheckResult")
    fun giftStormBenefit2(map: HashMap<String, Any>): Observable<HttpResult<GiftStormBenefit>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftStormBenefit(map)
            .compose(RxSchedulers.observableToMain())
    }

    fun checkStormPermission2(ownerId: String?): Observable<HttpResult<GiftStormPermission?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .checkStormPermission(ownerId)
            .compose(RxSchedulers.observableToMain())
    }

    fun giftPurchaseRechargeSuccess2(): Observable<HttpResult<GiftPurchaseRechargeModel>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IActivityApi::class.java)
            .giftPurchaseRechargeSuccess()
            .compose(RxSchedulers.observableToMain())
    }
}
