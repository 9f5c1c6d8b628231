/*
 * Runs mini program network tasks (file downloads with progress, HTTP requests and file uploads)
 * and reports each outcome through a CompletionHandler. Downloads and requests are tracked in
 * taskMaps under the taskId the JS side supplies. request$abort cancels a tracked call and adds
 * its id to abortTaskIds; most completion paths then remove the id from taskMaps and, if the id is
 * marked, clear the mark and return without touching the handler. request sends the HTTP request
 * itself in the main process and otherwise routes the same JSON through CommandDispatcher.
 * Downloaded files go to the mini app temp directory taken from AppConfig.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.http.HttpManager2;
import app.rx.RxSubscribeHelper;
import app.upload.TokenUploader;

import cn.quarolor.android.upload.UploadListener;
import cn.quarolor.android.upload.model.UploadRequest;
import cn.quarolor.android.upload.model.UploadResultMo;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.aidl.CommandDispatcher;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.utils.OkHttpUtil;
import cn.syvefen.android.miniprogram.utils.FileUtil;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.android.miniprogram.utils.IOUtil;
import app.info.ProcessChecker;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.insight.log.core.SLogHolder;

import logging.Logger;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressListener;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.rentarex.NetRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkApi {
    /**
     * Maps taskId to its in-flight Call. It is synchronized because bridge calls add entries while
     * OkHttp and network callbacks remove them from other threads.
     */
    private Map<String, Call> taskMaps = Collections.synchronizedMap(new HashMap<>());
    /**
     * Ids the JS side has aborted; a completion path that checks this list and finds its id
     * removes the mark and reports nothing.
     */
    private List<String> abortTaskIds = Collections.synchronizedList(new ArrayList<>());
    private String mTempDir;
    private AppConfig appConfig;

    public NetworkApi(Context context, AppConfig appConfig) {
        // Only the temp path and the config are kept; the context argument is not stored.
        mTempDir = appConfig.getMiniAppTempPath();
        this.appConfig = appConfig;
    }

    @JavascriptInterface
    public void downloadFile(Object o, final CompletionHandler handler) {
        JSONObject json = (JSONObject) o;
        final String url = json.optString("url");
        final String taskId = json.optString("taskId");
        JSONObject header = json.optJSONObject("header");
        // Without a temp directory or a URL the download fails at once and no task is tracked.
        if (TextUtils.isEmpty(mTempDir) || TextUtils.isEmpty(url)) {
            handler.fail();
            return;
        }

        // The optional "header" object becomes the request headers through
        // OkHttpUtil.parseJsonToMap.
        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(header));
        Request request = new Request.Builder()
                .headers(headers)
                .url(url)
                .build();
        // Each download gets its own client whose network interceptor wraps the response body, so
        // reading the body during the copy below is what drives the progress callbacks.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                ResponseBody body = ProgressHelper.withProgress(originalResponse.body(), new ProgressListener() {
                    @Override
                    public void onProgressChanged(final long progress, final long total, float percent, float speed) {
                        JSONObject data = new JSONObject();
                        try {
                            // percent is multiplied by 100 and truncated, e.g. 0.456 reports 45;
                            // the byte counts are passed on as the listener reports them.
                            data.put("progress", (int) (percent * 100));
                            data.put("totalBytesWritten", progress);//已经下载文件总大小
                            data.put("totalBytesExpectedToWrite", total);//预期文件总大小
                        } catch (Exception e) {
                        }
                        handler.setProgressData(data);
                    }
                });
                return originalResponse.newBuilder().body(body).build();
            }
        }).build();
        Call call = client.newCall(request);
        // The call is registered before enqueue, so request$abort can find it as soon as this
        // method returns.
        taskMaps.put(taskId, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                RxSubscribeHelper.subscribeTrue(aBoolean -> {
                    taskMaps.remove(taskId);
                    // remove returns true only when the id was marked, so a download cancelled by
                    // request$abort ends silently instead of reporting failure.
                    if (abortTaskIds.remove(taskId)) {
                        return;
                    }
                    handler.fail();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-success status closes the response and fails without writing any file.
                if (!response.isSuccessful()) {
                    response.close();
                    RxSubscribeHelper.subscribeTrue(aBoolean -> handler.fail());
                    return;
                }
                String path = response.request().url().encodedPath();
                // The name is "tmp_" plus the current milliseconds plus the suffix
                // FileUtil.getFileSuffix takes from the URL's encoded path; an existing file with
                // that name is deleted first.
                final String tempFileName = "tmp_" + System.currentTimeMillis() + FileUtil.getFileSuffix(path);
                File tempFile = new File(mTempDir, tempFileName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                File temp = new File(mTempDir);
                temp.mkdir();
                boolean result = tempFile.createNewFile();
                if (!result) {
                    response.close();
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(tempFile);
                    // Copies in 4096-byte chunks until read returns -1; a zero-length read simply
                    // loops again.
                    byte[] buf = new byte[4096];
                    int len = 0;
                    while ((len = is.read(buf)) >= 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Null marks a copy that broke part way, and the callback below turns that
                    // into a failure; the partial file stays on disk.
                    tempFile = null;
                } finally {
                    IOUtil.closeAll(is, fos);
                }
                // The final copy lets the callback capture the result even though tempFile may
                // have been reassigned above.
                final File finalTempFile = tempFile;
                RxSubscribeHelper.subscribeTrue(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!TextUtils.isEmpty(tempFileName)) {
                            taskMaps.remove(taskId);
                            // The abort check runs only after the whole body has been written, so
                            // an aborted download may still leave its file behind.
                            if (abortTaskIds.contains(taskId)) {
                                abortTaskIds.remove(taskId);
                                return;
                            }
                            // the copy failed part way
                            if (finalTempFile == null) {
                                handler.fail();
                                return;
                            }
                            JSONObject result = new JSONObject();
                            try {
                                // tempFilePath is a fixed prefix followed by the absolute path;
                                // MediaApi.saveImageToPhotosAlbum strips that prefix again.
                                result.put("tempFilePath", "https://miniapp.example/assert/" + finalTempFile.getAbsolutePath());
                                result.put("statusCode", response.code());
                                handler.complete(result);
                            } catch (JSONException e) {
                                handler.fail();
                            }
                        } else {
                            handler.fail();
                        }
                    }
                });
            }
        });
    }

    private String generImageName(String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(name, options);
        final String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        String substring = mimeType.substring(6);
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        builder.append(".");
        builder.append(substring);
        return builder.toString();
    }

    @JavascriptInterface
    public void request(Object o, final CompletionHandler handler) {
        final JSONObject obj = (JSONObject) o;
        final String taskId = obj.optString("taskId");
        // Direct requests run only in the main process, judged from the activity registered for
        // this app id; in any other process the original JSON goes to CommandDispatcher.
        if (ProcessChecker.isMainProcess(MiniAppPageHelper.getActivity(appConfig.getAppId()))) {
            String url = obj.optString("url");
            String method = obj.optString("method");
            Map<String, Object> data = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            JSONObject postData = obj.optJSONObject("data");
            if (postData != null) {
                // The optional "data" and "header" objects are turned into maps through Gson; when
                // they are absent, empty maps are used.
                data = GsonUtils.stringToMapObj(postData.toString());
            }
            JSONObject header = obj.optJSONObject("header");
            if (header != null) {
                headers = GsonUtils.stringToMap(header.toString());
            }
            Headers.Builder builder = new Headers.Builder();
            if (headers != null) {
                for (String name : headers.keySet()) {
                    // Headers.Builder.add throws IllegalArgumentException for a name or value
                    // OkHttp rejects, such as one containing a newline.
                    builder.add(name, headers.get(name));
                }
            }

            if (StringUtils.isNotEmpty(method)) {
                // A method that is present is upper-cased, e.g. "post" becomes "POST"; an empty
                // method is passed on unchanged.
                method = method.toUpperCase();
            }
            NetRequest request = new NetRequest(url, method, builder.build(), data);
            Call call = HttpManager2.getInstance().requestWeb(request, new INetCallBack() {
                @Override
                public void failed(final int status, final String errMsg) {
                    taskMaps.remove(taskId);
                    if (abortTaskIds.contains(taskId)) {
                        abortTaskIds.remove(taskId);
                        return;
                    }
                    LightExecutor.runBodyOnMain(() -> {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("errCode", status);
                            // Double quotes are stripped from the message, e.g. bad "id" becomes
                            // bad id.
                            result.put("errMsg", errMsg.replace("\"", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.fail(result);
                        return null;
                    });
                }


                @Override
                public void success(final JSONObject resultdata) {
                    taskMaps.remove(taskId);
                    if (abortTaskIds.contains(taskId)) {
                        abortTaskIds.remove(taskId);
                        return;
                    }

                    Logger.d(resultdata.toString());
                    LightExecutor.runBodyOnMain(() -> {
                        // The response JSON is handed to the handler unchanged.
                        handler.complete(resultdata);
                        return null;
                    });
                }
            });
            // The Call is stored only after requestWeb returns, so an abort in between finds
            // nothing to cancel and returns false, although the mark it leaves still suppresses
            // the result.
            taskMaps.put(taskId, call);
        } else {

            // The reply is parsed as JSON with a boolean "success". On success the whole object
            // goes to the handler; otherwise errCode and errMsg are copied into a new failure
            // object, with quotes stripped as in the direct path.
            CommandDispatcher.getInstance().execSync("request", obj.toString(), new IFunctionAidlInterface.Stub() {
                @Override
                public void onFunctionSelecte(String message, String data) throws RemoteException {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject.optBoolean("success")) {
                        taskMaps.remove(taskId);
                        if (abortTaskIds.contains(taskId)) {
                            abortTaskIds.remove(taskId);
                            return;
                        }
                        Logger.d(jsonObject.toString());
                        JSONObject finalJsonObject = jsonObject;
                        LightExecutor.runBodyOnMain(() -> {
                            handler.complete(finalJsonObject);
                            return null;
                        });
                    } else {
                        taskMaps.remove(taskId);
                        if (abortTaskIds.contains(taskId)) {
                            abortTaskIds.remove(taskId);
                            return;
                        }
                        JSONObject finalJsonObject = jsonObject;
                        LightExecutor.runBodyOnMain(() -> {
                            JSONObject result = new JSONObject();
                            try {
                                // optInt gives 0 when the remote reply has no errCode.
                                result.put("errCode", finalJsonObject.optInt("errCode"));
                                result.put("errMsg", finalJsonObject.optString("errMsg").replace("\"", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.fail(result);
                            return null;
                        });
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public Boolean request$abort(Object o) {
        JSONObject object = (JSONObject) o;
        String taskId = object.optString("taskId");
        abortTaskIds.add(taskId);
        if (taskMaps.get(taskId) == null) {
            return false;
        } else {
            Call call = taskMaps.get(taskId);
            if (call != null && !call.isCanceled()) {
                call.cancel();
                // The entry is removed here as well, so a later abort of the same id returns
                // false.
                taskMaps.remove(taskId);
                return true;
            }
            return false;
        }
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void uploadFile(Object o, final CompletionHandler handler) {
        // Unlike saveImageToPhotosAlbum, the resource scheme is only stripped and the remainder is
        // used as the path; that path must then pass MediaApi.isAllowedPath.
        String path = ((JSONObject) o).optString("filePath");
        if (path.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
            path = path.replace(Constants.RESOURCE_FILE_SCHEME, "");
        }
        if (!MediaApi.isAllowedPath(new File(path))) {
            handler.fail();
            return;
        }
        // File.length gives 0 for a file that does not exist, so progress totals are then 0.
        final long totalLength = new File(path).length();
        // Uploads are not put in taskMaps, so request$abort cannot cancel them.
        UploadRequest request = new UploadRequest(path, "LOG", "appletsAnd");
        TokenUploader.INSTANCE.upload(request, new UploadListener() {
            @Override
            public void onProgress(float progress) {
                JSONObject data = new JSONObject();
                try {
                    data.put("progress", (int) (progress * 100));
                    // Only totalLength is cast, so the product is a float: 2000 bytes at progress
                    // 0.25 report 500.0.
                    data.put("totalBytesSent", (int) totalLength * progress);
                    data.put("totalBytesExpectedToSend", totalLength);//预期文件总大小
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.setProgressData(data);
            }
        }).subscribe(new Consumer<UploadResultMo>() {
            @Override
            public void accept(UploadResultMo uploadResultMo) throws Exception {
                // The uploaded file's URL goes back to JS as "data"; it is also logged and, after
                // the handler completes, sent as an analytics event.
                String fileUrl = uploadResultMo.getToken().getFileUrl();
                SLogHolder.INSTANCE.e("UploadRequest", "uploadResultMo " + fileUrl);
                JSONObject result = new JSONObject();
                try {
                    result.put("data", fileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result);
                Map<String, Object> params2 = new HashMap<>();
                params2.put("fileUrl", fileUrl);

                RingAnalyticsV2.getInstance().onEvent("clk", "applets_UploadResource2OSS", params2);


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any upload error fails the handler without detail; the error text is only
                // logged.
                handler.fail();
                SLogHolder.INSTANCE.e("UploadRequest", "uploadResultMo = " + throwable.toString());
            }
        });
    }


}
