/*
 * Thin wrappers that start sign-in HTTP calls through ApiConstants.APIA, creating an ISignInApi
 * service per call and subscribing the caller's SimpleHttpCallback with a network check.
 */
package signin;

import cn.syvefen.android.h5.api.signin.ISignInApi;
import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

public class SignInRequests {

    /**
     *
     * 签到请求
     * @param callbackObject
     */
    public static void requestSignIn(SimpleHttpCallback<SignIn> callbackObject){
        // Passes true as the last subscribe argument, where requestSignInAlready passes false.
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(ISignInApi.class).signIn(),callbackObject,true);
    }

    /**
     * 已经签到
     * @param callbackObject
     */
    public static void requestSignInAlready(SimpleHttpCallback<Map<String,Object>> callbackObject){
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(ISignInApi.class).signInAlready(),callbackObject,false);
    }
}
