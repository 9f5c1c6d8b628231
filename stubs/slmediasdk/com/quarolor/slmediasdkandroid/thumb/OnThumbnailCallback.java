package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Receives the frames of a thumbnail strip, then its end or its failure.
 */
public interface OnThumbnailCallback {
    void onGetThumbnail(int index, Bitmap bitmap, long presentationTimeUs);

    void onGetThumbnailCompleted();

    void onGetThumbnailFailed(String message, int code);
}
