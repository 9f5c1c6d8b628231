/*
 * Retrofit turns each method here into an HTTP call whose result arrives as an RxJava Observable
 * of HttpResult, and the call runs only once that Observable is subscribed. The three
 * museumPropertyList overloads share one path and differ only in the query parameters they send,
 * so a caller picks a filter or a next page by picking the overload. Retrofit leaves a null @Query
 * or @Field value out of the request, so the nullable ids below may be passed as null.
 */
package cn.syvefen.android.nft.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.model.NftGiftMo
import cn.syvefen.android.nft.model.NftGiftUnpaceResultMo
import cn.syvefen.android.nft.model.UpdateShowResultMo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The digital-item museum (USER host): a user's items, the exhibition hall and delivered gifts. */
interface INftApi {

    /** All items of [targetUserIdEcpt], first page. */
    @GET("nft/museum/property/list")
    fun museumPropertyList(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<MuseumPropertyListMo>>

    /**
     * Same list, filtered by propertyType, and sent without lastPropertyId.
     */
    @GET("nft/museum/property/list")
    fun museumPropertyList(
        @Query("propertyType") propertyType: Int,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<MuseumPropertyListMo>>

    /** Next page after the item [lastPropertyId]. */
    @GET("nft/museum/property/list")
    fun museumPropertyList(
        @Query("propertyType") propertyType: Int,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Query("pageSize") pageSize: Int,
        @Query("lastPropertyId") lastPropertyId: String?
    ): Observable<HttpResult<MuseumPropertyListMo>>

    /**
     * The data type is nullable, so a subscriber must handle an HttpResult that carries no gift.
     */
    @GET("nft/deliver/queryNew")
    fun queryNewDeliver(): Observable<HttpResult<NftGiftMo?>>

    /**
     * A null targetUserIdEcpt is left out of the query.
     */
    @GET("nft/museum/show")
    fun showMuseum(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<ExhibitionMo?>>

    @POST("nft/deliver/unpack")
    fun unpackDeliver(): Observable<HttpResult<NftGiftUnpaceResultMo?>>

    /** [propertyNames]: the items on show, comma-joined; empty clears the wall. */
    @FormUrlEncoded
    @POST("nft/museum/updateShow")
    fun updateShow(@Field("propertyNames") propertyNames: String): Observable<HttpResult<Void?>>

    /**
     * A form-encoded POST for one item. Any null argument is left out of the form. showOrder is a
     * boxed Int so that it can be absent.
     */
    @FormUrlEncoded
    @POST("nft/museum/updateShowStatus")
    fun updateShowStatus(
        @Field("propertyName") propertyName: String?,
        @Field("propertyId") propertyId: String?,
        @Field("showStatus") showStatus: String?,
        @Field("showOrder") showOrder: Int?
    ): Observable<HttpResult<UpdateShowResultMo?>>
}
