/*
 * Declares Retrofit GET endpoints under v3/account, each returning an RxJava Observable and
 * sending the given tk value as an HTTP header.
 */
package cn.syvefen.android.component.home.user.account.api;

import cn.syvefen.android.component.home.user.account.api.bean.CommonBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IAccountApi {
    /**
     * 获取 Token
     */
    @GET("v3/account/token")
    Observable<HttpResult<String>> getToken(@Header("tk") String tk);

    /**
     * Logout parses its result as CommonBean rather than a plain string.
     */
    @GET("v3/account/logout")
    Observable<HttpResult<CommonBean>> logout(@Header("tk") String tk);
}
