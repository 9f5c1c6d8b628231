/*
 * Declares Retrofit endpoints for tag host actions: apply, resign, pin a post to the top,
 * highlight a post and remove a tag-post relation. The @Host key picks the base domain. Each POST
 * sends its map as a JSON body, and the DELETE passes tag name and post id as query parameters.
 * Every call returns a Flowable of HttpResult.
 */
package cn.syvefen.android.square.api.tag

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "new-api-a")
interface ITagNewApi {

    /**
     * JvmSuppressWildcards stops Kotlin from emitting a wildcard for the Any value of Map<String,
     * Any>, which Retrofit refuses in parameter types.
     */
    @POST("tag/v1/host/apply")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostApply(@Body param: Map<String, Any>?): Flowable<HttpResult<Any>>?

    @POST("tag/v1/host/resign")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostResign(@Body param: Map<String, Any>?): Flowable<HttpResult<Any>>?

    @POST("tag/v1/host/top/post")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostTopPost(@Body param: Map<String, Any>?): Flowable<HttpResult<Any>>?

    @DELETE("tag/v1/host/tag/post/relation")
    @JvmSuppressWildcards
    fun tagHostRelationPost(@Query("tagName") tagName: String?, @Query("postIdEcpt") postIdEcpt: String?): Flowable<HttpResult<Any>>?

    @POST("tag/v1/host/highlight/post")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostHighlightPost(@Body params: Map<String, Any>?): Flowable<HttpResult<Any>>?

}
