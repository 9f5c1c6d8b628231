/*
 * Exposes a "network" bridge module. request forwards an HTTP call from the page through
 * HttpManager2 and returns the JSON body as text. uploadFile decodes a base64 image into a
 * temporary PNG and uploads it. uploadRTCLog is a side step of request that uploads matching log
 * files when a feedback post mentions certain characters. Results reach the page on the main
 * thread through LightExecutor.runBodyOnMain, and request also posts an ApiResponse or ApiError on
 * the event bus carrying the same url and data.
 */
package cn.syvefen.android.h5.module;

import android.content.Context;

import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.http.HttpManager2;
import app.net.model.ApiError;
import app.net.model.ApiResponse;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import app.upload.TokenUploader;

import cn.quarolor.android.upload.model.UploadRequest;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.Base64Converter;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;

import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.rentarex.NetRequest;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "network")
public class NetworkModule extends BaseH5Module {

    /**
     * Builds a query string: the first pair follows "?" and later pairs follow "&". Entries with a
     * null key or value are skipped, and values are appended as given. Example: "a" with {x=1,
     * y=null, z=2} gives "a?x=1&z=2", in the map's iteration order.
     */
    private String genRequestUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        boolean isFirst = true;
        for (String key : params.keySet()) {
            if (key == null || params.get(key) == null) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(key).append("=").append(params.get(key));
        }
        return sb.toString();
    }

    @JSMethod(alias = "request")
    public void request(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack dispatchCallBack) throws IOException {
        // Expects a String "url". "data" is sent only when it is a Map; otherwise an empty HashMap
        // is sent.
        String url = (String) param.get("url");
        String method = (String) param.get("method");
        Map data = new HashMap();
        if (param.get("data") instanceof Map) {
            data = (Map) param.get("data");
        }
        // For the feedback endpoint, if "content" contains any of the three listed characters, log
        // files are uploaded before the request is made.
        if (url.contains("feedback/add/v2")) {
            String content = (String) data.get("content");
            if (content.contains("音") || content.contains("声") || content.contains("麦")) {
                uploadRTCLog(webView.getContext());
            }
        }
        if (StringUtils.isNotEmpty(method)) {
            // A non-empty method is uppercased, so "post" becomes "POST". The timeout is truncated
            // to whole seconds: 2.7 becomes 2.
            method = method.toUpperCase();
        }
        long timeoutSecond = (long) ParamUtils.getDouble(param, "timeout");
        NetRequest request = new NetRequest(url, method, timeoutSecond, null, data);
        // An effectively final copy is needed because data is reassigned above, so the callbacks
        // below cannot capture data itself.
        Map finalData = data;
        HttpManager2.getInstance().requestWeb(request, new INetCallBack() {
            @Override
            public void success(JSONObject json) {
                final String res = json.toString();
                Logger.d(res);
                LightExecutor.runBodyOnMain(() -> {
                    // On success the page gets code 0, "ok" and the JSON text, and then an
                    // ApiResponse is posted. Both steps run on the main thread.
                    dispatchCallBack.onCallBack(new JSCallData(0, "ok", res));
                    EventBusHelper.post(new ApiResponse(url, finalData, json));
                    return null;
                });
            }

            @Override
            public void failed(int code, String msg) {
                LightExecutor.runBodyOnMain(() -> {
                    // On failure the server code is passed through unchanged, and the message is
                    // used both as the message and as the data.
                    dispatchCallBack.onCallBack(new JSCallData(code, msg, msg));
                    EventBusHelper.post(new ApiError(url, finalData, code, msg));
                    return null;
                });
            }
        });
    }

    @JSMethod(alias = "uploadFile")
    public void uploadFile(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        // The whole body runs on an IO thread through RxUtils2. The base64 image is written to a
        // temporary PNG file before it is uploaded.
        RxUtils2.runOnIo(b -> {
            String imgBase64 = (String) param.get("base64");
            String file1_name = FileHelper.createImageFileName(".png");
            File tempFile = FileHelper.getTempFile(AppHolder.getContext(), file1_name);
            String filePath = tempFile.getAbsolutePath();
            Base64Converter.decoderBase64File(imgBase64, filePath);
            // Logged-in users go through the default upload and others through the no-login
            // upload. Both paths report 0 or -1, the error message and the URL on the main thread.
            if (UserSession.isLoggedIn()) {
                //有登陆用户
                QiNiuHelper.uploadFileDefault(filePath, Media.IMAGE.name(), (isSuccess, url, errMsg) -> {
                    LightExecutor.runBodyOnMain(() -> {
                        back.onCallBack(new JSCallData(isSuccess ? 0 : -1, errMsg, url));
                        return null;
                    });
                });
            } else {
                // 未登陆用户，无感调用qn直传接口上传图片
                QiNiuHelper.uploadFileNoLogin(filePath, Media.IMAGE.name(), (isUpload, netUrl, errMsg) -> {
                    LightExecutor.runBodyOnMain(() -> {
                        back.onCallBack(new JSCallData(isUpload ? 0 : -1, errMsg, netUrl));
                        return null;
                    });
                });
            }
        });
    }

    /**
     * Scans the top level of the app's external files directory and uploads each entry whose name
     * starts with the prefix as a "LOG" upload. Nothing happens when the directory or its listing
     * is null. Each success logs the remote URL and sends an analytics event with it; failures are
     * only logged.
     */
    private void uploadRTCLog(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        String externalPath = externalDir != null ? externalDir.getAbsolutePath() : null;
        if (null != externalPath) {
            String[] list = new File(externalPath).list();
            if (null != list) {
                for (String s : list) {
                    if (s.startsWith("agora")) {
                        UploadRequest uploadRequest = new UploadRequest(externalPath + "/" + s, "LOG", "commonNew");
                        TokenUploader.INSTANCE.upload(uploadRequest, null).subscribe(uploadResultMo -> {
                            String fileUrl = uploadResultMo.getToken().getFileUrl();
                            SLogHolder.logger.e("UploadRequest", "uploadResultMo " + fileUrl);
                            Map<String, Object> m = new HashMap<>();
                            m.put("fileUrl", fileUrl);
                            RingAnalyticsV2.getInstance().onEvent("clk", "RTC_UploadResource2OSS", m);
                        }, throwable -> {
                            SLogHolder.logger.e("UploadRequest", "uploadResultMo = " + throwable.toString());
                        });
                    }
                }
            }
        }
    }
}
