/*
 * Exposes a "media" bridge module to web pages. It filters a base64 image with a downloaded filter
 * and returns the result as base64, saves an image URL, records audio and uploads it, and opens a
 * native photo preview. Each bridge method answers through its IDispatchCallBack with a JSCallData
 * whose code is 0 on success and -1 on failure. The single recorderUtil field is the only state
 * shared between methods: startRecord creates it lazily once permission is granted, and stopRecord
 * reads it. Most handlers post their work to the web view so it runs on that view's thread.
 */
package cn.syvefen.android.h5.module;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import app.permission.request.RecordAudioPermission;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import image.BitmapUtils;
import cn.syvefen.android.client.component.middle.platform.utils.BitmapUtils2;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.utils.FilterResourceLoader;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.lib.permissions.Permissions;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureProcessor;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "media")
public class MediaModule extends BaseH5Module {

    /**
     * Expects "base64" (the source image) and "filterUrl". If either is missing or empty, the
     * method returns without calling back. The try block catches failures in the parameter casts
     * and in the loader call itself.
     */
    @JSMethod(alias = "beautifyImage")
    public void goBeautifyImage(BridgeWebView webView, Map<String, Object> param, IDispatchCallBack back) {
        try {
            String base64 = (String) param.get("base64");
            final String filterUrl = (String) param.get("filterUrl");
            if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(filterUrl)) {
                return;
            }
            // The loader yields the local path of the filter material. A result that is not a
            // non-empty String ends the flow with no callback to the page.
            FilterResourceLoader.load(filterUrl, new CallBackAction() {
                @Override
                public <T> void actionFinish(T t) {
                    GlFilterGroup glFilterGroup;
                    if (!(t instanceof String)) {
                        return;
                    }
                    String filterMaterialPath = (String) t;
                    if (TextUtils.isEmpty(filterMaterialPath)) {
                        return;
                    }
                    // The filter type comes from the URL suffix, compared in lowercase: ".png"
                    // gives a lookup filter, ".zip" gives an effect filter, and any other suffix
                    // returns silently. Example: ".../warm.PNG" lowercases to end in ".png", so it
                    // gets a GlLookupFilter.
                    if (filterUrl.toLowerCase().endsWith(".png")) {
                        glFilterGroup = new GlFilterGroup(new GlLookupFilter(filterMaterialPath));
                    } else if (filterUrl.toLowerCase().endsWith(".zip")) {
                        glFilterGroup = new GlFilterGroup(new GlEffectFilter(filterMaterialPath));
                    } else {
                        return;
                    }
                    // The page's base64 string is decoded to a Bitmap here and handed to the
                    // shared PictureProcessor together with the one-filter group.
                    PictureProcessor.getInstance().process(BitmapUtils2.decodeBase64Bitmap(base64), glFilterGroup, new PictureProcessor.ProgressCallback() {
                        @Override
                        public void onCompleted(Bitmap bitmap) {
                            if (null != bitmap && back != null) {
                                // Line breaks are removed so the page receives one continuous
                                // base64 PNG string. A null bitmap, a missing callback or an empty
                                // encoding sends nothing back.
                                String filterResult = BitmapUtils.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG).replace("\n", "");
                                if (!TextUtils.isEmpty(filterResult)) {
                                    back.onCallBack(new JSCallData(0, "", filterResult));
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure a toast is shown, and the page gets code -1 with the
                            // processor's message and empty data.
                            ToastUtils.showText("滤镜合成失败");
                            if (back != null) {
                                back.onCallBack(new JSCallData(-1, msg, ""));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when "url" is present and non-empty. It reports code 0 with a success message as
     * soon as downloadAndNotify returns; without a url nothing is sent back.
     */
    @JSMethod(alias = "saveImageToPhotosAlbum")
    public void saveImageToPhotosAlbum(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (param.containsKey("url") && !StringUtils.isEmpty((String) param.get("url"))) {
                    ImageDownloader.downloadAndNotify((String) param.get("url"), false);
                    back.onCallBack(new JSCallData(0, "保存成功~", ""));
                }
            }
        });
    }

    /**
     * Recorder shared by startRecord and stopRecord. It is null until the first granted
     * startRecord and is then reused for every later recording.
     */
    AudioRecorderUtil recorderUtil;

    @JSMethod(alias = "startRecord")
    public void startRecord(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The permission request needs an Activity. If getContext2 yields null, the call
                // ends without any callback.
                Activity activity = (Activity) BridgeUtils.getContext2(webView);
                if (activity == null) return;

                Permissions.requestPermissions(activity, new RecordAudioPermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult permissions) {
                        if (recorderUtil == null) {
                            recorderUtil = new AudioRecorderUtil();
                        }

                        // A start while a recording is already running is rejected with code -1,
                        // rather than starting a second recording.
                        if (recorderUtil.isRecording()) {
                            back.onCallBack(new JSCallData(-1, "正在录音", ""));

                            return;

                        }

                        recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                // Recorder errors reach the page from a background executor, with
                                // code -1 and the recorder's message.
                                BackgroundExecutor.execute(() -> {
                                    back.onCallBack(new JSCallData(-1, errMsg, ""));
                                });
                            }

                            @Override
                            public void onStop() {

                            }

                            @Override
                            public void onSuccess(String path) {
                                // The finished file is uploaded as AUDIO media. On success the
                                // page gets code 0 and the remote file URL; otherwise it gets -1
                                // and the upload error.
                                QiNiuHelper.uploadFileDefault(path, Media.AUDIO.name(), (isSuccess, fileUrl, errMsg) -> {
                                    BackgroundExecutor.execute(() -> {
                                        if (isSuccess) {
                                            back.onCallBack(new JSCallData(0, "success", fileUrl));
                                        } else {
                                            back.onCallBack(new JSCallData(-1, errMsg, ""));
                                        }
                                    });
                                });
                            }
                        });
                    }

                    @Override
                    public void onDenied(@NotNull PermissionResult permissions) {
                        // If permission is denied, the page gets -1 with a message asking the user
                        // to enable the microphone.
                        back.onCallBack(new JSCallData(-1, "请开启麦克风权限", ""));
                    }
                });
            }
        });
    }

    /**
     * Stops the shared recorder if one exists. The result arrives through the listener set in
     * startRecord, so this method never calls back itself.
     */
    @JSMethod(alias = "stopRecord")
    public void stopRecord(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (recorderUtil == null) {
                    return;
                }
                recorderUtil.stopRecord();

            }
        });
    }

    /**
     * Registered as "previewImage" whatever its Java name. It reads "current" as the start index
     * (optInt gives 0 when absent) and "urls", then opens the native photo preview. Missing or
     * empty urls return without a callback.
     */
    @JSMethod(alias = "previewImage")
    public void uploadFile(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        webView.post(() -> {
            JSONObject jsonObject = MapParamsUtils.parseJson(param);
            int pos = jsonObject.optInt("current");
            JSONArray jsonArray = jsonObject.optJSONArray("urls");
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }

            ArrayList<String> photosList = new ArrayList<>();
            ArrayList<Rect> rectList = new ArrayList<>();

            // Every image gets the same 5×5 start rectangle at the screen centre. Example: on a
            // 1080×2340 screen each rect is left 540, top 1170, right 545, bottom 1175.
            int offestY = DisplayUtils.getScreenHeight() / 2;
            int offestX = DisplayUtils.getScreenWidth() / 2;
            for (int j = 0; j < jsonArray.length(); j++) {
                photosList.add(jsonArray.optString(j));
                Rect rect = new Rect();
                rect.top = offestY;
                rect.bottom = rect.top + 5;
                rect.left = offestX;
                rect.right = rect.left + 5;
                rectList.add(rect);
            }
            //LocalImgPreActivity
            SoulRouter.instance().build("/square/localImgPreActivity")
                    .withSerializable("KEY_PHOTO", photosList)
                    .withInt("KEY_IDX", pos)
                    .withInt("KEY_TYPE", 3)
                    .withSerializable("KEY_START_RECT", rectList)
                    .navigate(BridgeUtils.getContext2(webView));

        });
    }
}
