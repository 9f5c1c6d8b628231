package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * Stand-in for the short-video media SDK's transcoder (com.quarolor.slmediasdkandroid). The SDK's
 * native encoder cannot run on the host: start() reports a failure to the listener, and cancel()
 * reports the cancel.
 */
public class MediaTranscoder implements Transcoder {
    private TranscodeListener listener;

    @Override
    public Transcoder listener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Transcoder start() {
        if (listener != null) listener.onFailed(new UnsupportedOperationException("no media encoder on this host"));
        return this;
    }

    public void cancel() {
        if (listener != null) listener.onCanceled();
    }
}
