/*
 * Static wrappers for rights, special-concern, speed-state and password requests. Each one builds
 * the ISuperApi service on an ApiConstants endpoint, makes one call and hands the resulting
 * request, with the caller's callback, to that endpoint's subscribe2 or requestWithCache. The
 * methods share no state and may be called in any order. Results and errors reach the caller only
 * through the callback.
 */
package app.concern;

import app.http.HttpCallback;

import cn.syvefen.android.client.component.middle.platform.api.superstar.ISuperApi;
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.google.gson.reflect.TypeToken;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.lang.reflect.Type;
import java.util.List;

public class SuperStarRequests {
    public static void getRightInfo(final IHttpCallback<RightInfo> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(ISuperApi.class)
                .checkUserRight(), callback);
    }
    public static void getConcernUsers2(final IHttpCallback<List<SpecialConcern>> iHttpCallback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(ISuperApi.class)
                .getConcernUsers(), iHttpCallback);
    }

    public static void getSpeedState(String targetIdEcpt, final HttpCallback<SpeedState> callback) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, which
        // requestWithCache needs in order to rebuild a SpeedState from its stored data.
        final Type type = new TypeToken<SpeedState>() {
        }.getType();
        // This is the only request here that goes through requestWithCache, with a Type and a long
        // argument. It also takes the app's HttpCallback rather than IHttpCallback.
        ApiConstants.USER.requestWithCache(ApiConstants.USER
                .createService(ISuperApi.class)
                .getSpeedState(targetIdEcpt), type, 172800L, callback);
    }

    public static void openSpeedState2(String targetIdEcpt, String uniqueId, final IHttpCallback<SpeedState> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(ISuperApi.class)
                .openSpeedState(targetIdEcpt, uniqueId), callback);
    }

    public static void setConcernState2(final SpecialConcern concern, final IHttpCallback<SetConcern> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(ISuperApi.class)
                .setConcernState(concern), callback);
    }

    /**
     * This builds the same ISuperApi interface, but on the ACCOUNT endpoint instead of USER, so it
     * resolves against that endpoint's service setup.
     */
    public static void validatePassword(String password, IHttpCallback<Object> callback) {
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT
                .createService(ISuperApi.class)
                .validPassword(password), callback);
    }
}
