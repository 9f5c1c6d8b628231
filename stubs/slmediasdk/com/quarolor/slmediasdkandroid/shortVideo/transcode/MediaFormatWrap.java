// Stand-in for the media SDK's video format helper (slmediasdk, not served): only the size rule its
// callers use, that an encoded video's width and height are even.
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

public final class MediaFormatWrap {

    private MediaFormatWrap() {
    }

    /** The even number at or below value (1921 gives 1920). */
    public static int getEven(int value) {
        return value - (value & 1);
    }
}
