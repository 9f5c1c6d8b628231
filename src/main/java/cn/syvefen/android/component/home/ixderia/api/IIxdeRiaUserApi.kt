/*
 * Declares Retrofit endpoints for the user's profile, profile updates, private settings, account
 * cancellation and code redemption. Each returns an RxJava Observable that emits the wrapped
 * response, and a request runs only when a caller subscribes.
 */
package cn.syvefen.android.component.home.ixderia.api

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.component.home.ixderia.api.bean.UserInfoBean
import cn.syvefen.android.net.DreamHttpResult
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IIxdeRiaUserApi {
    /**
     *  用户个人信息
     */
    @GET("/user/personal")
    fun getUserInfo(): Observable<DreamHttpResult<UserInfoBean?>?>

    /**
     * FormUrlEncoded sends each map entry as a form field in the PUT body.
     */
    @PUT("/v3/update/user/info")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap params: Map<String?, Any?>): Observable<HttpResult<UpdateResponse>>

    /**
     * Paths without a leading slash resolve against the base URL's path, while paths starting with
     * / resolve from the host root.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("setting/querySingleSwitch")
    fun getUserPrivate(@Query("settingKey") settingKey: String?): Observable<HttpResult<Int?>?>?

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("setting/update-user-private")
    fun updateUserPrivate(@Query("settingKey") settingKey: String?, @Query("settingValue") settingValue: Int): Observable<HttpResult<Boolean?>?>?

    @POST("/v4/account/accountCancelByWW")
    fun accountCancelByWW(): Observable<HttpResult<Any?>?>

    /**
     * The code goes in the query string. The payload is typed Any?, so callers must cast or parse
     * it themselves.
     */
    @GET("/activity/redeem")
    fun getGiftList(@Query("code") code: String?): Observable<DreamHttpResult<Any?>?>



}
