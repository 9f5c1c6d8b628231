/*
 * Serves two calls from a page's JavaScript bridge. downloadFile fetches a URL with OkHttp,
 * streams the body into a timestamped file under the mini app's temp directory, and reports the
 * HTTP status and file name through the CompletionHandler. Each outcome, failure or success, goes
 * through RxSubscribeHelper.subscribeTrue before the handler is called. pageLoaded forwards the
 * page's ready payload to the OnPageListener. The temp directory is read once from AppConfig at
 * construction and shared by every download.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.rx.RxSubscribeHelper;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.core.utils.OkHttpUtil;
import cn.syvefen.android.miniprogram.utils.FileUtil;
import cn.syvefen.android.miniprogram.utils.IOUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PageApi {
    OnPageListener onPageListener;
    /**
     * Directory for downloaded files, taken from AppConfig.getMiniAppTempPath(); when it is empty
     * every download fails at once.
     */
    private String mTempDir;

    public PageApi(Context context, AppConfig appConfig, OnPageListener onServiceListener) {
        this.onPageListener = onServiceListener;
        mTempDir = appConfig.getMiniAppTempPath();
    }

    /**
     * Expects a JSONObject with a required url and an optional header object whose entries become
     * request headers. The handler fails on missing input, a network failure or a write error;
     * otherwise it completes with statusCode and tempFilePath.
     */
    @JavascriptInterface
    public void downloadFile(Object message, final CompletionHandler handler) {
        final JSONObject jsonObject = (JSONObject) message;
        final String url = jsonObject.optString("url");
        JSONObject header = jsonObject.optJSONObject("header");
        // Checked before the request is built, so no network call is made without a target URL or
        // a place to store the result.
        if (TextUtils.isEmpty(mTempDir) || TextUtils.isEmpty(url)) {
            handler.fail();
            return;
        }
        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(header));
        Request request = new Request.Builder().headers(headers).url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RxSubscribeHelper.subscribeTrue(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handler.fail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                File savedFile = null;
                try {
                    // The suffix comes from the path of the response's request URL, so the saved
                    // file keeps the remote extension; the millisecond timestamp after the temp_
                    // prefix keeps names apart.
                    String path = response.request().url().encodedPath();
                    String fileName = "temp_" + System.currentTimeMillis() + FileUtil.getFileSuffix(path);
                    savedFile = new File(mTempDir, fileName);
                    is = response.body().byteStream();
                    fos = new FileOutputStream(savedFile);
                    // read returns -1 at end of stream, so the loop copies 4096-byte chunks until
                    // the body is exhausted.
                    while ((len = is.read(buf)) >= 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Clearing the reference makes the callback below report fail instead of
                    // success.
                    savedFile = null;
                } finally {
                    IOUtil.closeAll(is, fos);
                }
                // Copied into final locals so the anonymous Consumer can capture them; the status
                // is reported as received, so a non-2xx response still completes once its body is
                // saved.
                final int statusCode = response.code();
                final String tempFileName = savedFile != null ? savedFile.getName() : null;
                RxSubscribeHelper.subscribeTrue(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (TextUtils.isEmpty(tempFileName)) {
                            handler.fail();
                            return;
                        }
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("statusCode", statusCode);
                            // Only the file name is returned, not the full path; the file itself
                            // is in the temp directory.
                            obj.put("tempFilePath", tempFileName);
                            handler.complete(obj);
                        } catch (JSONException ignored) {
                            handler.fail();
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void pageLoaded(Object message) {
        // Passes the ready payload straight to onAppReady; the message must be a JSONObject or the
        // cast throws.
        onPageListener.onAppReady((JSONObject) message);
    }
}
