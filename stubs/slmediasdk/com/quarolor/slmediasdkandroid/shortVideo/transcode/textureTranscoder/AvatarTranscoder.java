// Stand-in for the media SDK's avatar transcoder (slmediasdk, not served), which renders the 3D avatar
// (its PTA and music) over a background picture into a video. The avatar engine and the encoder are
// native and absent here: start() reports a failure to the listener and writes nothing.
package com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.soulface.pta.entity.AvatarPTA;

public class AvatarTranscoder {

    private final String backgroundPath;
    private final String outputPath;
    private AvatarPTA avatarPTA;
    private String musicPath;
    private int interval;
    private TranscodeListener listener;

    public AvatarTranscoder(String backgroundPath, String outputPath) {
        this.backgroundPath = backgroundPath;
        this.outputPath = outputPath;
    }

    public AvatarTranscoder setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        return this;
    }

    public AvatarTranscoder setMusic(String musicPath) {
        this.musicPath = musicPath;
        return this;
    }

    /** Milliseconds between rendered frames. */
    public AvatarTranscoder interval(int interval) {
        this.interval = interval;
        return this;
    }

    public AvatarTranscoder listener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    public AvatarTranscoder start() {
        if (listener != null) {
            listener.onFailed(new UnsupportedOperationException("no avatar engine or media encoder on this host"));
        }
        return this;
    }

    public void cancel() {
        if (listener != null) {
            listener.onCanceled();
        }
    }
}
