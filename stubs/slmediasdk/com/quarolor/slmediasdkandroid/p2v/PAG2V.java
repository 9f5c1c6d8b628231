// Stand-in for the media SDK's PAG-to-video composer (slmediasdk, not served), which renders a PAG
// template with its music into an mp4. There is no PAG renderer or video encoder here: start()
// reports the error ERROR_NO_ENGINE to the listener and writes nothing.
package com.quarolor.slmediasdkandroid.p2v;

import org.libpag.PAGFile;

public class PAG2V {

    public static final int ERROR_NO_ENGINE = -1;

    public interface PAG2VListener {
        void onSuccess();

        void onStop();

        void onProgress(double progress);

        void onError(int error);
    }

    private final PAGFile pagFile;
    private final String outputPath;
    private PAG2VListener listener;
    private boolean released;

    public PAG2V(PAGFile pagFile, String bgmPath, String outputPath) {
        this.pagFile = pagFile;
        this.outputPath = outputPath;
    }

    public void setTransListener(PAG2VListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!released && listener != null) {
            listener.onError(ERROR_NO_ENGINE);
        }
    }

    public void release() {
        released = true;
        listener = null;
    }
}
