package com.quarolor.slmediasdkandroid.capture.render;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when the camera's renderer draws its first frame.
 */
public interface OnRenderListener {
    void onRenderStart();

    /** Face-tracking state of the last frame (0 = no face). */
    default void onTrackStatus(int status) {
    }

    /** Face-tracking state with the face box as fractions of the frame: x, y, width, height. */
    default void onTrackStatus(int status, float[] faceRect) {
    }
}
