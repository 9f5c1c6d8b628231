/*
 * Retrofit declarations for the "api-pay" host covering gift giving (single, batch, backpack and
 * defend) and coin purchases. Every call form-encodes a map that the caller builds, so field names
 * and values are set by callers, not here.
 */
package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_welnelor.alletor.data.PurchaseInfo
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Host(domainKey = "api-pay")
interface IRoomPay {
    /**
     * Gives a gift to a single target.
     */
    @FormUrlEncoded
    @POST("v3/gift/give")
    fun giveGift(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>


    @FormUrlEncoded
    @POST("v1/backpack/give/gift")
    fun giveBackPackGift(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    /**
     * Batch variant that posts to v3/gift/batchgive.
     */
    @FormUrlEncoded
    @POST("v3/gift/batchgive")
    fun giveGiftBatch(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    @FormUrlEncoded
    @POST("v1/backpack/batchgive/gift")
    fun giveBackPackGiftBatch(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    @FormUrlEncoded
    @POST("defend/give/gift")
    fun giveDefendGift(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<BuyProp>>

    /**
     * Posts to the same path as giveBackPackGift but reads the reply as BuyProp instead of
     * GiftHeartfeltResult.
     */
    @FormUrlEncoded
    @POST("v1/backpack/give/gift")
    fun giveBackPackDefendGift(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<HttpResult<BuyProp>>


    /**
     * Returns the purchase outcome as PurchaseInfo.
     */
    @FormUrlEncoded
    @POST("soulcoin/trader/purchase")
    fun purchase(@FieldMap map: Map<String ,@JvmSuppressWildcards Any?>): Observable<HttpResult<PurchaseInfo>>
}
