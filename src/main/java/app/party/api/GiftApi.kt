/*
 * Sends gift purchase and giving requests to the PAY service. Two public dispatchers pick one of
 * the private giving calls by a numeric type and subscribe it with an IHttpCallback through
 * HttpSubscriber. The list, purchase and count methods instead return Observables for the caller
 * to subscribe. Every call gets its service from ApiConstants.PAY and applies
 * RxSchedulers.observableToMain().
 */
package app.party.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.IRoomPay
import cn.syvefen.cpnt_welnelor.alletor.data.PurchaseInfo
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.NewGiftListInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object GiftApi {
    // 赠送礼物的api
    // region 赠送礼物
    @Suppress("CheckResult")
    fun getQuickGiftList2(source: Int): Observable<HttpResult<NewGiftListInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .getQuickGiftList(source)
            .compose(RxSchedulers.observableToMain())
    }

    @Suppress("CheckResult")
    fun getTimeGenGift2(source: Int): Observable<HttpResult<NewGiftListInfo>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .getTimeGenGift(source)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The map is forwarded unchanged to IRoomPay.purchase; no keys are added or checked here.
     */
    @Suppress("CheckResult")
    fun purchase2(map: Map<String, Any>): Observable<HttpResult<PurchaseInfo>> {
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .purchase(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 送心意礼物
     */
    @Suppress("CheckResult")
    private fun giveGift2(map: Map<String, Any>): Observable<HttpResult<GiftHeartfeltResult>> {
        // The private giving methods below are reached only through giveGiftByType and
        // sendGiftWithCallback, which choose among them by type.
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 批量送心意礼物
     */
    @Suppress("CheckResult")
    private fun giveGiftBatch2(map: Map<String, Any>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveGiftBatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 送出背包中的心意礼物
     */
    @Suppress("CheckResult")
    private fun giveBackPackGift2(map: Map<String, Any>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveBackPackGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 批量送出背包中的心意礼物
     */
    @Suppress("CheckResult")
    private fun giveBackPackGiftBatch2(map: Map<String, Any>): Observable<HttpResult<GiftHeartfeltResult>> {
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveBackPackGiftBatch(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 送出守护礼物
     */
    @Suppress("CheckResult")
    private fun giveDefendGift2(map: Map<String, Any>): Observable<HttpResult<BuyProp>> {
        // The two defend variants return BuyProp rather than GiftHeartfeltResult, so they go
        // through giveGiftByType, whose callback is typed for BuyProp.
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveDefendGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    @Suppress("CheckResult")
    private fun giveBackPackDefendGift2(map: Map<String, Any>): Observable<HttpResult<BuyProp>> {
        return ApiConstants.PAY.service(IRoomPay::class.java)
            .giveBackPackDefendGift(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Forwards the item identity, scene and from values to IGiftService.getMkNum and returns its
     * Int result.
     */
    @Suppress("CheckResult")
    fun getMkNum2(itemIdentity: String, scene: Int, from: String): Observable<HttpResult<Int>> {
        return ApiConstants.PAY.service(IGiftService::class.java)
            .getMkNum(itemIdentity, scene, from)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Type 1 gives a defend gift directly and type 3 gives one from the backpack. Any other type
     * makes no request and the callback is never called. The subscription is not kept, so it
     * cannot be disposed from here.
     */
    fun giveGiftByType(type: Int, map: Map<String, Any>,callback:IHttpCallback<BuyProp>?){
        when(type){
            1 -> {
                giveDefendGift2(map)
                    .subscribe(HttpSubscriber.create(callback))
            }

            3 -> {
                giveBackPackDefendGift2(map)
                    .subscribe(HttpSubscriber.create(callback))
            }
        }
    }


    /**
     * Type 0 gives a new heartfelt gift and type 4 a backpack one, and isBatch picks the batch
     * endpoint. For example, type 4 with isBatch true calls giveBackPackGiftBatch2. Other types
     * send nothing and leave the callback uncalled.
     */
    fun sendGiftWithCallback(
        type: Int,
        map: Map<String, Any>,
        isBatch: Boolean,
        callback: IHttpCallback<GiftHeartfeltResult>?
    ) {
        when (type) {
            0 -> {
                // The if expression yields whichever Observable was chosen, and subscribe applies
                // to that result.
                if (isBatch) {
                    giveGiftBatch2(map)
                } else {
                    giveGift2(map)
                }.subscribe(HttpSubscriber.create(callback))
            }

            4 -> {
                if (isBatch) {
                    giveBackPackGiftBatch2(map)
                } else {
                    giveBackPackGift2(map)
                }.subscribe(HttpSubscriber.create(callback))
            }
        }
    }
    // endregion
}
