/*
 * Bridges page calls for background playback onto one AudioRecorderUtil. setSrc resolves the
 * source path, installs a listener that turns playback callbacks into "bgaudio.*" events, and
 * starts loading the file asynchronously. play either starts at once or, while the player is not
 * yet prepared, marks a pending start. pause, seek and stop act on the player directly and post
 * the matching event. None of the methods answers its CompletionHandler, so the page learns
 * outcomes only from the events.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;

import app.rx.RxSubscribeHelper;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class BgAudioApi {

    private OnServiceListener onServiceListener;

    public BgAudioApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
        recorderUtil = new AudioRecorderUtil();

    }

    AudioRecorderUtil recorderUtil;

    /**
     * Every event carries an empty JSON object; only the action name differs.
     */
    private void onServiceEvent(String action) {
        JSONObject obj = new JSONObject();
        onServiceListener.onServiceMessage(action, obj);
    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator stops a sibling such as
     * ".../dest2/a" matching base ".../dest/"; an IOException counts as outside.
     */
    private static boolean isWithinDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void pause(Object params, CompletionHandler handler) {
        JSONObject objParams = ((JSONObject) params);
        // Unlike play and setSrc, this is not wrapped in RxSubscribeHelper.subscribeTrue.
        recorderUtil.pausePlayback();
        onServiceEvent("bgaudio.onPause");
    }

    @JavascriptInterface
    public void play(Object params, CompletionHandler handler) {
        RxSubscribeHelper.subscribeTrue( b -> {
            JSONObject objParams = ((JSONObject) params);
            // While setSrc's asynchronous load is unfinished, only a pending start is recorded;
            // onPlay is posted either way.
            if (recorderUtil.isPrepared()) {
                recorderUtil.startPlayback();
            } else {
                recorderUtil.setPendingStart(true);
            }
            onServiceEvent("bgaudio.onPlay");

        });


    }

    @JavascriptInterface
    public void seek(Object params, CompletionHandler handler) {
        // 获取json参数
        JSONObject objParams = ((JSONObject) params);
        // A missing position becomes 0.
        int position = objParams.optInt("position");
        recorderUtil.seekTo(position);
        // onSeeking goes out at once; onSeeked comes later from the listener installed by setSrc.
        onServiceEvent("bgaudio.onSeeking");

    }

    @JavascriptInterface
    public void setSrc(Object params, CompletionHandler handler) {

        RxSubscribeHelper.subscribeTrue(b -> {
            // 获取json参数
            JSONObject objParams = ((JSONObject) params);
            // optString gives an empty string when src is absent; values without the resource
            // scheme are passed to playFileAsync unchanged.
            String filePath = objParams.optString("src");
            // local resources are resolved against the app's files directory
            if (filePath.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
                // For "<scheme>music/a.mp3" this yields filesDir + "/ring/smp/" + APPID +
                // "/dest/music/a.mp3"; replace removes every occurrence of the scheme, not just
                // the leading one.
                String baseDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator
                        + "dest/";
                filePath = baseDir + filePath.replace(Constants.RESOURCE_FILE_SCHEME, "");
                // A path climbing out through "..", e.g. "<scheme>../x", fails here, posts onError
                // and returns before any listener is set or playback begins.
                if (!isWithinDir(new File(baseDir), new File(filePath))) {
                    onServiceEvent("bgaudio.onError");
                    return;
                }
            }

            // The listener is installed before playFileAsync so that prepare, time update, seek,
            // end and error callbacks for this source all become events; starPlay and stopPlay
            // post nothing.
            recorderUtil.setPlayCompleteListener( new AudioRecorderUtil.OnPlayCompleteListener() {
                @Override
                public void onPlayEnd() {
                    onServiceEvent("bgaudio.onEnded");
                }

                @Override
                public void onError(int stage) {
                    onServiceEvent("bgaudio.onError");
                }

                @Override
                public void onSeeked() {
                    onServiceEvent("bgaudio.onSeeked");
                }

                @Override
                public void starPlay() {
                }

                @Override
                public void stopPlay() {
                }

                @Override
                public void onPrepared() {
                    onServiceEvent("bgaudio.onCanplay");
                }

                @Override
                public void onTimeUpdate() {
                    onServiceEvent("bgaudio.onTimeUpdate");
                }


            });
            recorderUtil.playFileAsync(filePath,null);

        });


    }

    @JavascriptInterface
    public void stop(Object params, CompletionHandler handler) {
        JSONObject objParams = ((JSONObject) params);
        recorderUtil.stopPlayback();
        onServiceEvent("bgaudio.onStop");

    }


}
