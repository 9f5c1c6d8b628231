/*
 * Sends push settings to the server through one Retrofit interface whose service comes from
 * ApiConstants.APIA. reportToken packs the token, its type, channel and login flag into form
 * fields and posts them, and fetchQuickComment asks for the quick-comment settings. Both methods
 * are static and ask APIA for the service on each call. Results reach the caller only through the
 * callback that is handed to APIA with the request.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpCallback;
import cn.syvefen.android.client.component.middle.platform.bean.QuickCommentBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Push settings on the server: the device's push token, and the quick comment settings.
 */
public class PushReporter {

    /**
     * Retrofit endpoints. Because the post is form-encoded, each map entry goes out as one form
     * field.
     */
    interface Api {
        @FormUrlEncoded
        @POST("push/token/report")
        Observable<HttpResult<Object>> reportToken(@FieldMap Map<String, Object> params);

        @GET("push/quickComment")
        Observable<HttpResult<QuickCommentBean>> fetchQuickComment();
    }

    private static Api api() {
        return ApiConstants.APIA.createService(Api.class);
    }

    /** type: company (the phone maker's push) or getui; isLogin 1 right after a login. */
    public static void reportToken(String token, String type, String channel, int isLogin, HttpCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("channel", channel);
        // isLogin is boxed into the map as an int, so it is sent as a number field such as 1.
        params.put("isLogin", isLogin);
        ApiConstants.APIA.request(api().reportToken(params), callback);
    }

    public static void fetchQuickComment(IHttpCallback<QuickCommentBean> callback) {
        // Unlike reportToken, this goes through subscribe2, which takes the library's
        // IHttpCallback rather than HttpCallback.
        ApiConstants.APIA.subscribe2(api().fetchQuickComment(), callback);
    }
}
