package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when the player view's surface comes and goes.
 */
public interface OnSurfaceTextureListener {
    void onSurfaceTextureAvailable();

    void onSurfaceTextureDestroyed();

    void onSurfaceTextureSizeChanged(int width, int height);
}
