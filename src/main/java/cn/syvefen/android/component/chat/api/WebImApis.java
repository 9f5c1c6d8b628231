/*
 * Sends a login token to IWebImApi's valeQrCode through an ApiClient that is fetched from
 * ApiManager once and kept in a static field.
 */
package cn.syvefen.android.component.chat.api;

import app.http.ApiClient;
import app.http.ApiManager;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

public class WebImApis {

    private static ApiClient webImClient = ApiManager.getInstance().getClientFor(IWebImApi.class);

    public static void loadQrCode(String loginToken, SimpleHttpCallback callback) {
        webImClient.subscribeWithNetworkCheck(webImClient.createService(IWebImApi.class).valeQrCode(loginToken), callback, false);
    }
}
