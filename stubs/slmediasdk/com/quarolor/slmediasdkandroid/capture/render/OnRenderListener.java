package com.quarolor.slmediasdkandroid.capture.render;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when the camera's renderer draws its first frame.
 */
public interface OnRenderListener {
    void onRenderStart();
}
