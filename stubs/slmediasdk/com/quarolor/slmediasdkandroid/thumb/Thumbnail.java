package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. One frame of a video's thumbnail strip and when it is shown (µs).
 */
public class Thumbnail {
    public final int index;
    public final Bitmap bitmap;
    public final long presentationTimeUs;

    public Thumbnail(int index, Bitmap bitmap, long presentationTimeUs) {
        this.index = index;
        this.bitmap = bitmap;
        this.presentationTimeUs = presentationTimeUs;
    }
}
