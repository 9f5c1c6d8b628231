package com.quarolor.slmediasdkandroid.shortVideo.renderer.gl;

/**
 * Stand-in for the media SDK's offscreen frame buffer (slmediasdk, not served): its size and ids. No GL
 * renderer runs on the host, so no buffer or texture is made (ids stay 0).
 */
public class Fbo {

    private int width;
    private int height;
    private int frameBufferId;
    private int textureId;

    public void setup(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void bindFbo() {
    }

    public void unBindFbo() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
