/*
 * Gives web pages a bridge module named "audio" that plays and stops one sound effect and one
 * music track through the shared RoomChatEngineManager singleton. Each play call reads url, isLoop
 * and volume from the page's parameters. It starts playback, then sets the volume. Completion goes
 * back to the page through a callback object that holds weak references to the web view and the
 * bridge callback. That reply is posted to the view's thread and is sent only for non-looping
 * playback. A failure while starting playback is returned to the page as code -1 with the
 * exception message.
 */
package cn.syvefen.android.h5.module;

import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;

import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "audio")
public class AudioModule extends BaseH5Module {


    //音效id
    int effectSoundId = 1;

    @JSMethod(alias = "playEffect")
    public void playEffect(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack callBack) {
        SLogHolder.logger.i("Werewolf", "AudioModule playEffect,map = " + params);
        try {
            String path = MapParamsUtils.getString(params, "url");
            boolean isLoop = MapParamsUtils.getBoolean(params, "isLoop");
            // Volume arrives as a fraction and is later scaled by 100 and truncated: 0.35 becomes
            // 35, and 0.999 becomes 99.
            double volume = ParamUtils.getDouble(params, "volume");
            // A loop count of -1 repeats the effect until it is stopped, and 0 plays it once; the
            // volume is set only after playback has been requested.
            RoomChatEngineManager.getInstance().playEffect(path, effectSoundId, isLoop ? -1 : 0,
                    false, new EffectCallback(isLoop, new WeakReference<>(webView), new WeakReference<>(callBack)));
            //音量区间为0～100之间
            RoomChatEngineManager.getInstance().setEffectVolume(effectSoundId, (int) (volume * 100));
        } catch (Exception e) {
            // Failures are logged and reported to the page as an error reply.
            e.printStackTrace();
            // The reply is skipped when there is no bridge callback, so a failing call with no
            // callback is only printed.
            if (callBack != null) {
                callBack.onCallBack(new JSCallData(-1, String.valueOf(e.getMessage()), ""));
            }
        }
    }

    /**
     * Receives effect events from the audio player and only acts on onPlayEnd, turning it into a
     * success reply to the page.
     */
    private static class EffectCallback implements IZegoAudioPlayerCallback {

        boolean isLoop;
        /**
         * Weak references let the web view and bridge callback be collected while an effect is
         * still playing; once either is cleared, the completion reply is silently dropped.
         */
        WeakReference<BridgeWebView> viewRef;
        WeakReference<IDispatchCallBack> callbackRef;

        public EffectCallback(boolean isLoop, WeakReference<BridgeWebView> viewRef, WeakReference<IDispatchCallBack> callbackRef) {
            this.isLoop = isLoop;
            this.viewRef = viewRef;
            this.callbackRef = callbackRef;
        }

        @Override
        public void onPlayEffect(int errorCode, int soundId) {
        }

        @Override
        public void onPlayEnd(int soundId) {
            // A looping effect never produces a completion reply; posting to the view moves the
            // reply onto the view's message queue rather than the player's callback thread.
            if (!isLoop && viewRef.get() != null) {
                viewRef.get().post(this::invokeCallback);
            }
        }

        private void invokeCallback() {
            // The callback is read again at send time because it may have been collected between
            // the post and its execution.
            if (callbackRef.get() != null) {
                callbackRef.get().onCallBack(new JSCallData(0, "", ""));
            }
        }

        @Override
        public void onPreloadComplete(int soundId) {
        }

        @Override
        public void onPreloadEffect(int soundId, int errorCode) {
        }
    }

    @JSMethod(alias = "playMusic")
    public void playMusic(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack callBack) {
        try {
            String path = MapParamsUtils.getString(params, "url");
            boolean isLoop = MapParamsUtils.getBoolean(params, "isLoop");
            double volume = ParamUtils.getDouble(params, "volume");
            // The callback comes first in this call, followed by the path and the loop count,
            // which is -1 for endless play and 0 for a single play.
            RoomChatEngineManager.getInstance().playMusic(new MusicCallback(isLoop, new WeakReference<>(webView), new WeakReference<>(callBack)), path, isLoop ? -1 : 0);
            // Music volume uses the same fraction-times-100 truncation as effects, with no sound
            // id because there is one music track.
            RoomChatEngineManager.getInstance().setMusicVolume((int) (volume * 100));
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onCallBack(new JSCallData(-1, String.valueOf(e.getMessage()), ""));
            }
        }
    }

    /**
     * Works like EffectCallback for music: only onPlayEnd of non-looping playback sends a code 0
     * reply, posted to the web view if it is still alive.
     */
    private static class MusicCallback implements IMusicPlayCallback {
        boolean isLoop;
        WeakReference<BridgeWebView> viewRef;
        WeakReference<IDispatchCallBack> callbackRef;

        public MusicCallback(boolean isLoop, WeakReference<BridgeWebView> viewRef, WeakReference<IDispatchCallBack> callbackRef) {
            this.isLoop = isLoop;
            this.viewRef = viewRef;
            this.callbackRef = callbackRef;
        }


        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayEnd() {
            if (!isLoop && viewRef.get() != null) {
                viewRef.get().post(this::invokeCallback);
            }
        }

        @Override
        public void onPlayResumed() {
        }

        @Override
        public void onPlayPaused() {
        }

        private void invokeCallback() {
            if (callbackRef.get() != null) {
                callbackRef.get().onCallBack(new JSCallData(0, "", ""));
            }
        }
    }

    @JSMethod(alias = "stopEffect")
    public void stopEffect(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack callBack) {
        try {
            // Stopping sends no reply to the page, and any exception is only printed.
            RoomChatEngineManager.getInstance().stopEffect(effectSoundId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod(alias = "stopMusic")
    public void stopMusic(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack callBack) {
        try {
            // Stops the single music track; like stopEffect, it sends no reply and only prints
            // failures.
            RoomChatEngineManager.getInstance().stopMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
