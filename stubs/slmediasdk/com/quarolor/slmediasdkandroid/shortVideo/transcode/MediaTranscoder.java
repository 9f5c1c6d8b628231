package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * Stand-in for the short-video media SDK's transcoder (com.quarolor.slmediasdkandroid). The
 * built callers only hold it as a field type; the SDK's native encoder cannot run on the host.
 */
public class MediaTranscoder {
}
