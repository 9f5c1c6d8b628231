/*
 * Retrofit endpoint declarations for sign-in and mood pop-up data, each returning an RxJava stream
 * of HttpResult for callers to unwrap.
 */
package cn.quarolor.android.lib.publish.net

import cn.quarolor.android.lib.publish.net.model.MoodPop
import cn.syvefen.android.h5.api.signin.bean.SignIn
import cn.syvefen.android.net.HttpResult
import io.reactivex.Single
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The sign-in paths are relative to the base URL, while the leading slash in /v1/moods makes
 * Retrofit resolve it from the host root.
 */
interface IPublishLibApi {

    /**
     * 签到调用方法
     */
    @JvmSuppressWildcards
    @POST("sign-in/do/v3")
    fun requestSignIn(@QueryMap map: Map<String, Any>): Single<HttpResult<SignIn>>

    /**
     * This one returns an Observable, so unwrapHttpResult, which takes a Single, cannot be applied
     * to it.
     */
    @GET("sign-in/already")
    fun signInAlready(): Observable<HttpResult<Map<String, Any>>>

    /**
     * 获取动态弹窗相关信息
     */
    @JvmSuppressWildcards
    @GET("/v1/moods")
    fun getMoodPop(): Single<HttpResult<MoodPop>>

}
