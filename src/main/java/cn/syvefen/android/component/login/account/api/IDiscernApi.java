/*
 * Retrofit endpoint that posts a ResolveCodeRequest as a JSON body to the root path "/resolveCode"
 * and emits ResolveCodeData wrapped in HttpResult.
 */
package cn.syvefen.android.component.login.account.api;

import cn.syvefen.android.component.login.account.bean.ResolveCodeData;
import cn.syvefen.android.component.login.account.bean.ResolveCodeRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IDiscernApi {

    @POST("/resolveCode")
    Observable<HttpResult<ResolveCodeData>> resolveCode(@Body ResolveCodeRequest resolveCodeRequest);

}
