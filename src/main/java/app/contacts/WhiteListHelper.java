/*
 * Sends a whitelist entry to the server through the shared APIA client, creating the WhiteListApi
 * service on each call and reporting the result to the given callback.
 */
package app.contacts;

import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.component.setting.contacts.whitelist.WhiteListApi;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.http.ApiClient;

public class WhiteListHelper {
    public static void addToWhiteList(WhiteListBean whiteListBean, IHttpCallback<Object> callback) {
        ApiClient client = ApiConstants.APIA;
        client.subscribeWithNetworkCheck(client.createService(WhiteListApi.class).addWhiteList(whiteListBean), callback, false);
    }
}
