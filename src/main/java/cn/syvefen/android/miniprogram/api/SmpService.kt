/*
 * Fetches the released AppProperty of a mini program from the mini program service. release builds
 * the Retrofit Api on the GAME_API client and hands the request to that client's subscribe2, which
 * delivers the outcome to callback.
 */
package cn.syvefen.android.miniprogram.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.interfaces.IHttpCallback
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The mini program service: the released version of an app. */
object SmpService {

    interface Api {
        @GET("miniprogram/app/release")
        fun release(@Query("appId") appId: Int, @Query("publishId") publishId: String,
                    @Query("groupId") groupId: String, @Query("env") env: String): Observable<HttpResult<AppProperty>>
    }

    @JvmStatic
    fun release(appId: Int, publishId: String, groupId: String, env: Env, callback: IHttpCallback<AppProperty>) {
        val client = ApiConstants.GAME_API
        // env goes over as the enum constant's name, so Env.PRE is sent as "PRE".
        client.subscribe2(client.createService(Api::class.java).release(appId, publishId, groupId, env.name), callback)
    }
}
