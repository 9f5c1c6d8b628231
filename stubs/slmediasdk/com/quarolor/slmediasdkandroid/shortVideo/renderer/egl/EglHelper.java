package com.quarolor.slmediasdkandroid.shortVideo.renderer.egl;

/**
 * Stand-in for the media SDK's EGL helper (slmediasdk, not served), which makes an offscreen EGL context
 * current for rendering. There is no EGL on the host: makeCurrent refuses, so offscreen rendering
 * (the avatar picture recorder) fails and says so.
 */
public class EglHelper {

    private final boolean offscreen;

    public EglHelper(boolean offscreen) {
        this.offscreen = offscreen;
    }

    public void makeCurrent() {
        throw new IllegalStateException("no EGL context on this host");
    }

    public void release() {
    }
}
