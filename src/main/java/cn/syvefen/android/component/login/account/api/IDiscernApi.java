package cn.syvefen.android.component.login.account.api;

import cn.syvefen.android.component.login.account.bean.ResolveCodeData;
import cn.syvefen.android.component.login.account.bean.ResolveCodeRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.e_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Single-endpoint service. The leading "/" makes "/resolveCode" ignore any path in the base URL.
 */
public interface IDiscernApi {

    @POST("/resolveCode")
    e_2<HttpResult<ResolveCodeData>> resolveCode(@Body ResolveCodeRequest resolveCodeRequest);

}
