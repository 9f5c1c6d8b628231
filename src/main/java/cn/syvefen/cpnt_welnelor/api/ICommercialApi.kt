/*
 * Retrofit declarations for the "commercial-api" host: two hall-of-fame lookups and one
 * gift-giving post, each emitted as an RxJava Observable of HttpResult. The two lookups nest their
 * payload in RequestResult, so callers unwrap two layers, while the gift post returns
 * GiftHeartfeltParentResult directly. Nothing is sent until a caller subscribes.
 */
package cn.syvefen.cpnt_welnelor.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.bean.HallFameInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.syvefen.ringgift.bean.GiftHeartfeltParentResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "commercial-api")
interface ICommercialApi {
    /**
     * 查询名人堂内容
     */
    @GET("live/queryUserCard")
    fun queryHallFameIdCardInfo(@Query("targetUserIdEcpt") targetUserIdEcpt:String,@Query("type") type:String,@Query("periodId") periodId:String?):Observable<HttpResult<RequestResult<HallFameIdCardInfoBean>>>

    /**
     * 查询名人堂信息
     */
    @GET("commercial/starRank/queryStarRank")
    fun queryStarRank():Observable<HttpResult<RequestResult<HallFameInfo>>>

    /**
     * Sends the gift as form fields; giftAmount and fromBackPack are integers, and
     * targetUserIdsEcpt is passed as one string even though its name is plural.
     */
    @FormUrlEncoded
    @POST("commercial/gift/giveV1")
    fun giftHeartfeltCommercial(@Field("roomId") roomId: String?,
                                @Field("targetUserIdsEcpt") targetUserIdsEcpt: String?,
                                @Field("giftId") giftId: String?,
                                @Field("giftAmount") giftAmount: Int,
                                @Field("fromBackPack") fromBackPack: Int): Observable<HttpResult<GiftHeartfeltParentResult>>

}
