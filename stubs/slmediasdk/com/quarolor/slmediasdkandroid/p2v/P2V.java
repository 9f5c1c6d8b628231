// Stand-in for the media SDK's photo-to-video composer (slmediasdk, not served), which encodes the
// photos, title and music window into an mp4. There is no video encoder here: start() reports the
// error ERROR_NO_ENGINE to the listener and writes nothing.
package com.quarolor.slmediasdkandroid.p2v;

import java.util.List;

public class P2V {

    public static final int ERROR_NO_ENGINE = -1;

    private final List<String> imagePaths;
    private final String outputPath;
    private P2VListener listener;
    private boolean released;

    public P2V(List<String> imagePaths, String title, long bgmStart, long bgmEnd, int durationMs,
               int width, int height, String outputPath) {
        this.imagePaths = imagePaths;
        this.outputPath = outputPath;
    }

    public void setTransListener(P2VListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!released && listener != null) {
            listener.onError(ERROR_NO_ENGINE);
        }
    }

    public void release() {
        released = true;
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface P2VListener {
        void onProgress(double progress);

        void onError(int error);

        void onSuccess();

        void onStop();
    }
}
