/*
 * Singleton that holds the UI hooks HttpCallback reads (toast handler, code verifier, page id
 * getter) and forwards web or Flutter requests to ApiClient2. request wraps an INetCallBack in a
 * ResponseCallback that parses the HTTP body as JSON and maps the outcome to success or a failure
 * code. Most other methods delegate to ApiClient2 or read AppConfig2.
 */
package app.http;

import androidx.annotation.NonNull;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.net.PageIdGetter;
import cn.syvefen.android.net.ToastHandler;
import cn.syvefen.android.net.winter.api.INetCallBack;

import com.walid.rxretrofit.interfaces.ICodeVerify;

import app.net2.SNet;

import net.rentarex.NetRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

@Deprecated
public class HttpManager2 {

    private PageIdGetter pageIdGetter;
    private ToastHandler toastHandler;
    private ICodeVerify codeVerifier;

    /**
     * Read from SConfiger once when the singleton is created, with a default of false.
     */
    public boolean fillPageId = SConfiger.getBoolean("comm_network_fill_para_pageid", false);

    public void clearHttpCache() {
        ApiClient2.resetCache();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static HttpManager2 INSTANCE = new HttpManager2();
    }

    @Deprecated
    public static HttpManager2 getInstance() {
        return HttpManager2.SingletonHolder.INSTANCE;
    }

    public ICodeVerify getCodeVerifier() {
        return codeVerifier;
    }

    public String getAppId() {
        return AppConfig2.uid;
    }

    public PageIdGetter getPageIdGetter() {
        return pageIdGetter;
    }

    public ToastHandler getToastHandler() {
        return toastHandler;
    }

    public boolean isEnabled() {
        return ApiClient2.isEnabled();
    }

    public void releaseResources() {
        ApiClient2.release();
    }

    public Call request(String address, NetRequest reqParams, INetCallBack iNetCallBack,
                        boolean resultIncProtocol) {
        //结果回调
        ResponseCallback<Response> callback = new ResponseCallback<Response>() {
            @Override
            public void onNext(Response response) {
                // Only HTTP 200 is parsed; any other status, 201 included, goes to the -100
                // branch.
                if (response.code() == 200) {
                    try {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.getInt("code");
                        //接口返回失败
                        if (10001 != code) {
                            iNetCallBack.failed(code, jsonObject.optString("message", ""));
                            return;
                        }
                        //返回报文
                        if (iNetCallBack != null) {
                            iNetCallBack.success(jsonObject);
                        }
                    } catch (Exception e) {
                        //报文解析错误
                        if (iNetCallBack != null) {
                            // A non-JSON body, a missing code field or a null body throws; the
                            // exception is mapped to -101.
                            iNetCallBack.failed(-101, SNet.INSTANCE.getErrorMessages().getErrorMessage(-101));
                        }

                    }
                } else {
                    if (iNetCallBack != null) {
                        // The status is appended to the -100 message, for example "... 404".
                        iNetCallBack.failed(-100, SNet.INSTANCE.getErrorMessages().getErrorMessage(-100) + " " + response.code());
                    }

                }
            }

            @Override
            public void onError(int i, @NonNull String s, @NonNull Throwable throwable) {
                if (iNetCallBack != null) {
                    iNetCallBack.failed(i, s);
                }
            }
        };

        //调用不同的接口处理
        Call call = null;
        // reqParams.body is passed as the HTTP method and reqParams.timestamp as the timeout in
        // ms; for Flutter, resultIncProtocol becomes isJsonParams. Any other address sends nothing
        // and returns null.
        if (address.equals("web")) {
            call = ApiClient2.executeWeb(reqParams.url, reqParams.body,
                    reqParams.timestamp, reqParams.headers, reqParams.params, callback);
        } else if (address.equals("flutter")) {
            call = ApiClient2.executeFlutter(reqParams.url, reqParams.body,
                    reqParams.headers, reqParams.params, reqParams.extra, resultIncProtocol, callback);
        }

        return call;
    }

    /**
     * 通过Native发起Web请求
     */
    public Call requestWeb(NetRequest reqParams, INetCallBack iNetCallBack) {
        return request("web", reqParams, iNetCallBack, false);
    }

    /**
     * Sets the same field as setCodeVerifier; setToastCallback and setToastHandler likewise share
     * a field.
     */
    public void init(ICodeVerify codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setToastCallback(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }

    public void setCodeVerifier(ICodeVerify codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setPageIdGetter(PageIdGetter pageIdGetter) {
        this.pageIdGetter = pageIdGetter;
    }

    public void setToastHandler(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }

    public void setAppChannel(String appChannel) {
        ApiClient2.setAppChannel(appChannel);
    }

    public boolean isNetworkError(int code) {
        // The range is inclusive, so -100 and -105 match while -111 and -99 do not.
        return code >= -110 && code <= -100;
    }
}
