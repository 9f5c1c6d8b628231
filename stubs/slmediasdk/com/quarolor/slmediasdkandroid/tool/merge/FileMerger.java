// Stand-in for the media SDK's video concatenation tool (slmediasdk, not served), which joins mp4 files
// one after another into one. The SDK's native muxer is absent here: start() reports the start and then
// an error to the listener, and writes nothing.
package com.quarolor.slmediasdkandroid.tool.merge;

import java.util.List;

public class FileMerger {

    public interface MergeListener {
        void onStart();

        void onProgress(double progress);

        void onComplete();

        default void onError(int error) {
        }
    }

    private MergeListener listener;
    private List<String> videoFiles;
    private String outputPath;

    public void setListener(MergeListener listener) {
        this.listener = listener;
    }

    public void setVideoFiles(List<String> videoFiles, String outputPath) {
        this.videoFiles = videoFiles;
        this.outputPath = outputPath;
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
            listener.onError(-1);
        }
    }

    public void release() {
        listener = null;
    }
}
