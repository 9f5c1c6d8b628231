package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

/**
 * Sound effect events (the engine's audio player callback plus error and preload events). Every
 * method does nothing here; subclasses override the ones they need.
 */
public abstract class IEffectPlayCallBack implements IZegoAudioPlayerCallback {
    @Override
    public void onPlayEffect(int effectId, int progress) {
    }

    @Override
    public void onPlayEnd(int effectId) {
    }

    public void onPlayError() {
    }

    public void onPreloadComplete(int errorCode) {
    }

    public void onPreloadEffect(int effectId, int result) {
    }
}
