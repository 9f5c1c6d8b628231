package com.quarolor.slmediasdkandroid.media;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. The SDK's audio codec service, started when a
 * preview is bound; there is no codec on the host, so starting it only marks it started.
 */
public final class SLAudioCodecService {
    private static volatile boolean started;

    private SLAudioCodecService() {
    }

    public static void start() {
        started = true;
    }
}
