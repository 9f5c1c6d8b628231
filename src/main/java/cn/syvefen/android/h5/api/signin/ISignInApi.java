/*
 * Retrofit endpoints for sign-in: a GET that checks for an earlier sign-in and returns a loose
 * map, and a POST that signs in and returns SignIn.
 */
package cn.syvefen.android.h5.api.signin;

import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ISignInApi {
    @GET("sign-in/already")
    Observable<HttpResult<Map<String, Object>>> signInAlready();

    @POST("sign-in/do/v2")
    Observable<HttpResult<SignIn>> signIn();
}
