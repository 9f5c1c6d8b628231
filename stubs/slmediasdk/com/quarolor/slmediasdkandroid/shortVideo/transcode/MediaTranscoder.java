package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the short-video media SDK's transcoder (com.quarolor.slmediasdkandroid): a job from
 * a source (path or content uri) to a destination, with its clip span, music, mute and bitrate
 * settings kept. The SDK's native encoder cannot run on the host: start() reports a failure to the
 * listener, and cancel() reports the cancel.
 */
public class MediaTranscoder implements Transcoder {
    private TranscodeListener listener;
    private Context context;
    private String srcPath;
    private Uri srcUri;
    private String destPath;
    private Uri destUri;
    private long clipStartMs;
    private long clipEndMs = -1;
    private boolean mute;
    private String musicPath;
    private float musicWeight = 1F;
    private long musicStartMs;
    private long musicEndMs = -1;
    private int videoBitrate = -1;

    public MediaTranscoder() {
    }

    public MediaTranscoder(Context context, Uri src, Uri dest) {
        this.context = context;
        this.srcUri = src;
        this.destUri = dest;
    }

    public MediaTranscoder(Context context, String src, Uri dest) {
        this.context = context;
        this.srcPath = src;
        this.destUri = dest;
    }

    public MediaTranscoder(String src, String dest) {
        this.srcPath = src;
        this.destPath = dest;
    }

    @Override
    public Transcoder listener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Keeps only the span from start to end (ms) of the source. */
    public MediaTranscoder clip(long startMs, long endMs) {
        this.clipStartMs = startMs;
        this.clipEndMs = endMs;
        return this;
    }

    /** Drops the source's own sound. */
    public MediaTranscoder mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    /** Mixes this music file into the result. */
    public MediaTranscoder setMusic(String path) {
        this.musicPath = path;
        return this;
    }

    /** The music's share of the mixed sound, 0..1. */
    public MediaTranscoder setMusicWeight(float weight) {
        this.musicWeight = weight;
        return this;
    }

    /** The span (ms) of the music that is mixed in. */
    public MediaTranscoder setMusicStartAndEnd(long startMs, long endMs) {
        this.musicStartMs = startMs;
        this.musicEndMs = endMs;
        return this;
    }

    /** The video bitrate of the result; -1 keeps the encoder's default. */
    public MediaTranscoder videoBitrate(int bitrate) {
        this.videoBitrate = bitrate;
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
