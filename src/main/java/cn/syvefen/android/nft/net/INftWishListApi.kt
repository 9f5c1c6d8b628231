/*
 * Retrofit declarations, each returning an RxJava Observable of HttpResult that runs only when
 * subscribed. The reads pass their values as query parameters. updateWish instead sends an
 * UpdateWishRequest as the request body, serialized by the converter the Retrofit instance is
 * built with.
 */
package cn.syvefen.android.nft.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Wish list of digital items (APIA) and the limited-avatar shop list (PAY). */
interface INftWishListApi {

    /**
     * A null source or pageCursor is left out of the query.
     */
    @GET("avatar/product/super")
    fun avatarProductSuper(
        @Query("source") source: String?,
        @Query("pageCursor") pageCursor: String?,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<NftCasherRModelInfo>>

    @GET("nft/wish/list")
    fun getWishList(@Query("targetUserIdEcpt") targetIdEcpt: String): Observable<HttpResult<NftWishListMo>>

    @GET("nft/wish/owner")
    fun queryOwner(
        @Query("propertyType") propertyType: Int,
        @Query("propertyName") propertyName: String,
        @Query("originUserIdEcpt") originUserIdEcpt: String
    ): Observable<HttpResult<QueryOwnerMo>>

    @POST("nft/wish/update")
    fun updateWish(@Body request: UpdateWishRequest): Observable<HttpResult<Void?>>
}
