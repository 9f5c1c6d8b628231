package com.quarolor.slmediasdkandroid.capture.recorder;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when a recording starts, fails to start or stops (with its file).
 */
public interface RecorderListener {
    void onStartRecordSuccess();

    void onStartRecordFailed(String tips);

    void onStopRecord(String outPath);
}
