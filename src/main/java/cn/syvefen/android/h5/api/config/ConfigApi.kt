/*
 * Declares a Retrofit GET that sends a page URL as the url query parameter and returns its
 * SupportBridges, wrapped in HttpResult, as an Observable.
 */
package cn.syvefen.android.h5.api.config

import cn.syvefen.android.h5.api.config.bean.SupportBridges
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "api-user")
interface ConfigApi {

    /**
     * 获取支持的js桥列表
     */
    @GET("jump/html/mapping")
    fun getSupportBridges(@Query("url") source: String?): Observable<HttpResult<SupportBridges>>
}
