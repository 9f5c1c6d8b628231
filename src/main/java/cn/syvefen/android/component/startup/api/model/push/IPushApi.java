/*
 * Declares a single Retrofit GET call that fetches a push policy check result as a Flowable
 * wrapped in HttpResult.
 */
package cn.syvefen.android.component.startup.api.model.push;

import cn.syvefen.android.component.startup.api.PushPolicyBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface IPushApi {

    @GET("pushPolicy/validatePushPolicy")
    Flowable<HttpResult<PushPolicyBean>> validatePushPolicy();
}
