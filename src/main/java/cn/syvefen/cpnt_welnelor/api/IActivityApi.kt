package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_welnelor.bean.GetIconInfoModel
import cn.syvefen.cpnt_welnelor.bean.GiftBagEntranceModel
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseModel
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_welnelor.bean.GiftStormPermission
import cn.syvefen.cpnt_welnelor.bean.OpenRedEnvelopeResult
import cn.syvefen.cpnt_welnelor.bean.TransmitResult
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBenefit
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 活动相关api接口
 */
@Host(domainKey = "activity-openapi")
interface IActivityApi {

    /**
     * 获取限时礼物入口图标信息
     */
    @GET("activity/limitGift/getIconInfo")
    fun getIconInfo(): Observable<HttpResult<GetIconInfoModel>>

    /**
     * 限时礼物入口 toast
     */
    @GET("activity/limitGift/addUserIconStatus")
    fun addUserIconStatus(): Observable<HttpResult<Any>>

    /**
     * 获取限时礼物入口充值成功后的状态
     */
    @GET("activity/limitGift/giftBagEntrance")
    fun giftBagEntrance(): Observable<HttpResult<ArrayList<GiftBagEntranceModel>>>

    /**
     * 获取限时礼物入口充值toast是否展示
     */
    @GET("first/recharge/homepage")
    fun giftPurchaseRechargeSuccess(): Observable<HttpResult<GiftPurchaseRechargeModel>>

    /**
     * 更新用户充值后点击限时礼物入口的状态
     */
    @GET("activity/limitGift/updateUserClickStatus")
    fun updateUserClickStatus(): Observable<HttpResult<Any>>

    /**
     * 获取限时礼物弹出全屏还是半屏
     */
    @GET("activity/limitGift/giftPurchasePopup")
    fun giftPurchasePopup(): Observable<HttpResult<GiftPurchaseModel>>

    /**
     * 使用超级传送
     */
    @POST("transmit/use")
    fun useTransmit(@Query("transmitGiftId") transmitGiftId: String?): Observable<HttpResult<TransmitResult?>>

    /**
     * 查询超级传送红包列表
     */
    @GET("transmit/query/reds")
    fun getTransmitRedList(): Observable<HttpResult<List<SuperTransmitItemPacket>?>>

    /**
     * 打开超级传送红包
     */
    @POST("transmit/open/red/envelope")
    fun openRedEnvelope(@Query("roomId") roomId: String?, @Query("redEnvelopeId") redEnvelopeId: String?): Observable<HttpResult<OpenRedEnvelopeResult?>>

    /**
     * 礼物风暴权益接口
     */
    @FormUrlEncoded
    @POST("giftStorm/benefit/v3")
    fun giftStormBenefit(@FieldMap map: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>): Observable<HttpResult<GiftStormBenefit>>

    /**
     * 礼物风暴权益接口(派对房)
     */
    @POST("giftStorm/check")
    fun checkStormPermission(@Query("giveUserId") giveUserId: String?): Observable<HttpResult<GiftStormPermission?>>

    /**
     * 礼物风暴
     */
    @POST("giftStorm/use")
    fun startGiftRain(@Query("stormItemId") stormItemId: String?): Observable<HttpResult<Any>>

}
