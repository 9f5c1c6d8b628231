package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/** A media transcode job: set the listener, then start it. */
public interface Transcoder {
    Transcoder listener(TranscodeListener listener);

    Transcoder start();
}
