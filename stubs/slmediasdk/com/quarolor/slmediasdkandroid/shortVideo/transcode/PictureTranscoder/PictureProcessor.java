package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Renders one picture through a GL filter group off screen. The SDK's GL renderer cannot run
 * on the host: process() reports an error to the callback.
 */
public class PictureProcessor {

    private static final PictureProcessor INSTANCE = new PictureProcessor();

    public interface ProgressCallback {
        void onCompleted(Bitmap bitmap);

        void onError(String msg);
    }

    public static PictureProcessor getInstance() {
        return INSTANCE;
    }

    /** Renders at the given output size; the same as process(input, filters, callback) here. */
    public void process(Bitmap input, int width, int height, GlFilter filter, ProgressCallback callback) {
        if (callback != null) {
            callback.onError(input == null ? "no picture" : "no GL renderer on this host");
        }
    }

    public void process(Bitmap input, GlFilterGroup filters, ProgressCallback callback) {
        if (callback != null) {
            callback.onError(input == null ? "no picture" : "no GL renderer on this host");
        }
    }
}
