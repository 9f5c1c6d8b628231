package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/** Progress and outcome of a transcode; cancel and failure are optional to handle. */
public interface TranscodeListener {
    void onProcess(double progress);

    void onCompleted();

    default void onCanceled() {
    }

    default void onFailed(Exception e) {
    }
}
