/*
 * Sends the expire-ace-card request through the shared API client. With no network it returns at
 * once, and the callback is never called.
 */
package cn.syvefen.android.component.planet.apiservice;

import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.http.ApiClient;

import app.util2.NetworkUtils;

public class AceCardApi {
    public static void expireAceCard2(String str, int i, SimpleHttpCallback<Object> simpleHttpCallback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        ApiClient apiClient = ApiConstants.APIA;
        apiClient.requestWithFlag(apiClient.create(Api.class).expireAceCard(str, i), simpleHttpCallback, true);
    }
}
