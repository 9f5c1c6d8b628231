/*
 * Declares Retrofit GET calls that return JSON configuration wrapped in HttpResult as a Flowable;
 * the Host annotation selects the base address by the key api-ucc.
 */
package cn.syvefen.android.component.startup.api.model.abtest;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import retrofit2.http.GET;

@Host(domainKey = "api-ucc")
interface IUccApi {

    @GET("app/apollo/config")
    Flowable<HttpResult<JsonObject>> getApolloConfig();

    /**
     * The leading slash makes Retrofit resolve this path from the host root. The Apollo path above
     * has no slash, so it is resolved relative to the base URL's path.
     */
    @GET("/config/abtest/getConfigNoLogin")
    Flowable<HttpResult<JsonObject>> getConfigNoLogin();

    @GET("/config/abtest/getConfigV2")
    Flowable<HttpResult<JsonObject>> getConfig();
}
