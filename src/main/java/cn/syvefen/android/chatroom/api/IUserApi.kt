/*
 * User-host calls for a paged list of nearby users and for reporting the device location.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.NearbyUserModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paging uses the integer query parameters pageSize and pageNumber. reportLocation posts longitude
 * and latitude as form fields, both non-null doubles.
 */
@Host(domainKey = "api-user")
interface IUserApi {
    /**
     * 附近用户列表
     */
    @GET("nearby/user/list")
    fun getNearbyList(@Query("pageSize") pageSize: Int, @Query("pageNumber") pageNumber: Int): Observable<HttpResult<List<NearbyUserModel>>>

    /**
     * 上报用户定位位置
     */
    @FormUrlEncoded
    @POST("user/lbs/report")
    fun reportLocation(@Field("longitude") longitude: Double, @Field("latitude") latitude: Double)
            : Observable<HttpResult<Any?>>

}
