/*
 * Exposes audio recording to a mini program page through JavaScript bridge calls, all driving one
 * AudioRecorderUtil created in the constructor. Each call runs its work inside
 * RxSubscribeHelper.subscribeTrue, answers the page through its CompletionHandler, and pushes
 * named "audio.*" events through OnServiceListener. start applies duration and sample rate, asks
 * for the RECORD_AUDIO permission on the activity found by app id, and starts recording once it is
 * granted. pause, resume and stop act on that same recorder. Finished recordings come back through
 * the recorder listener's onSuccess and are reported as "audio.onStop" with path, duration and
 * size.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.Manifest;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionCallback;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;

import app.rx.RxSubscribeHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioApi {
    private OnServiceListener onServiceListener;
    /**
     * Read only in start, where its app id locates the activity that shows the permission request.
     */
    private AppConfig appConfig;

    public AudioApi(OnServiceListener onServiceListener, AppConfig appConfig) {
        this.onServiceListener = onServiceListener;
        recorderUtil = new AudioRecorderUtil();
        this.appConfig = appConfig;

    }

    /**
     * Shared by every bridge call; its isRecording state is what lets start reject a second start.
     */
    AudioRecorderUtil recorderUtil;

    @JavascriptInterface
    public void pause(Object params, CompletionHandler handler) {
        RxSubscribeHelper.subscribeTrue( b -> {
            // The page gets its completion and the onPause event straight after the pause request,
            // with no check that recording was active.
            recorderUtil.pauseRecording();
            handler.complete();
            onServiceListener.onServiceMessage("audio.onPause", new JSONObject());
        });
    }

    @JavascriptInterface
    public void resume(Object params, CompletionHandler handler) {

        RxSubscribeHelper.subscribeTrue(b -> {
            // Resume is done by calling startRecord again with a listener of its own, not through
            // a separate resume call on the recorder.
            recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                @Override
                public void onStop() {
                }

                @Override
                public void onError(int errCode, String errMds) {
                    JSONObject obj = new JSONObject();
                    try {
                        // If building the object throws, the error is only printed and the event
                        // still goes out, possibly without errMsg.
                        obj.put("errMsg", errMds);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onServiceListener.onServiceMessage("audio.onError", obj);
                }

                @Override
                public void onSuccess(String filePath) {
                    JSONObject obj = new JSONObject();
                    try {
                        // The path gets the resource scheme prefix so the page can address it;
                        // duration is the recorder's count of seconds, and fileSize is File.length
                        // in bytes, which is 0 if the file is missing.
                        obj.put("tempFilePath", Constants.RESOURCE_FILE_SCHEME + filePath);
                        obj.put("duration", recorderUtil.getRecordedSeconds());
                        obj.put("fileSize", new File(filePath).length());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onServiceListener.onServiceMessage("audio.onStop", obj);
                    // Only this resume path resets the recorded seconds to 0 after reporting a stop;
                    // the start path leaves it unchanged.
                    recorderUtil.setRecordedSeconds(0);
                }

            });
            // Completion and onResume are sent as soon as startRecord returns, before the recorder
            // reports anything back.
            handler.complete();
            onServiceListener.onServiceMessage("audio.onResume", new JSONObject());

        });

    }

    @JavascriptInterface
    public void start(Object params, CompletionHandler handler) {
        try {
            RxSubscribeHelper.subscribeTrue( b -> {
                // A start while already recording fails the call and leaves the current settings
                // untouched.
                if (recorderUtil.isRecording()) {
                    handler.fail();
                    return;
                }
                JSONObject objParams = ((JSONObject) params);
                // optInt turns missing keys into 0, so an empty params object sets a zero maximum
                // and a zero sample rate.
                int duration = objParams.optInt("duration");
                int sampleRate = objParams.optInt("sampleRate");
                int channelCount = objParams.optInt("numberOfChannels");
                // Duration arrives in milliseconds and integer division drops the remainder: 60500
                // becomes 60 seconds, and anything under 1000 becomes 0.
                recorderUtil.setMaxSeconds(duration / 1000);
                recorderUtil.setSampleRate(sampleRate);

                // The permission result arrives through the callback, so the code below it runs
                // without waiting for the outcome.
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The call is completed before startRecord runs, so a later recorder
                        // failure reaches the page only as an audio.onError event, never as a
                        // failed call.
                        handler.complete();
                        recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                            @Override
                            public void onStop() {

                            }

                            @Override
                            public void onError(int errCode, String errMds) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("errMsg", errMds);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                onServiceListener.onServiceMessage("audio.onError", obj);
                            }

                            @Override
                            public void onSuccess(String filePath) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("tempFilePath", Constants.RESOURCE_FILE_SCHEME + filePath);
                                    obj.put("duration", recorderUtil.getRecordedSeconds());
                                    obj.put("fileSize", new File(filePath).length());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                onServiceListener.onServiceMessage("audio.onStop", obj);
                            }
                        });
                    }

                    @Override
                    public void onDenied(String permissionName) {
                        // A denied permission fails the call, and no recording starts.
                        handler.fail();
                    }
                });

                // This event is sent once the permission request has been issued, whether that
                // request ends up granted or denied.
                onServiceListener.onServiceMessage("audio.onStart", new JSONObject());

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stop(Object params, CompletionHandler handler) {

        RxSubscribeHelper.subscribeTrue(b -> {
            // The call completes first, then the recorder is told to stop; any stop event comes
            // later through a recorder listener.
            handler.complete();
            recorderUtil.stopRecordWithSave(false);
        });
    }

}
