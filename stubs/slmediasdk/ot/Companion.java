package ot;

import android.content.Context;

import java.security.InvalidParameterException;

import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. (Here under the name the app's files use.)
 * The microphone source of a recording graph. It takes mono or stereo, 8 or 16 bit samples at a
 * positive rate (else InvalidParameterException); the host has no microphone, so it never starts.
 */
public class Companion {
    private final Context context;
    private final int channel;
    private final int sample;
    private final int sampleBit;
    private boolean mute;
    private TDFastImageAudioEncodeTarget encodeTarget;

    public Companion(Context context, int channel, int sample, int sampleBit) {
        if ((channel != 1 && channel != 2) || sample <= 0 || (sampleBit != 8 && sampleBit != 16)) {
            throw new InvalidParameterException("audio params");
        }
        this.context = context;
        this.channel = channel;
        this.sample = sample;
        this.sampleBit = sampleBit;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setEncodeTarget(TDFastImageAudioEncodeTarget target) {
        this.encodeTarget = target;
    }

    /** Returns whether recording started: never on the host. */
    public boolean start() {
        return false;
    }

    public void release() {
        encodeTarget = null;
    }
}
