package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.net.Uri;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

/**
 * Stand-in for the short-video media SDK's transcoder (com.quarolor.slmediasdkandroid). It keeps
 * the job's settings (input, output, filter, clip range, music, bitrate), but the SDK's native
 * encoder cannot run on the host: start() reports a failure to the listener, and cancel() reports
 * the cancel.
 */
public class MediaTranscoder implements Transcoder {
    private TranscodeListener listener;
    private final Object input;
    private final Object output;
    private GlFilter filter;
    private long clipStartMs = -1;
    private long clipEndMs = -1;
    private boolean mute;
    private String musicPath;
    private float musicWeight;
    private long musicStartMs = -1;
    private long musicEndMs = -1;
    private int videoBitrate = -1;

    public MediaTranscoder(Context context, Uri input, Uri output) {
        this.input = input;
        this.output = output;
    }

    public MediaTranscoder(Context context, String inputPath, Uri output) {
        this.input = inputPath;
        this.output = output;
    }

    public MediaTranscoder(String inputPath, String outputPath) {
        this.input = inputPath;
        this.output = outputPath;
    }

    public MediaTranscoder filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    /** Keeps only startMs..endMs of the input. */
    public MediaTranscoder clip(long startMs, long endMs) {
        this.clipStartMs = startMs;
        this.clipEndMs = endMs;
        return this;
    }

    public MediaTranscoder mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public MediaTranscoder setMusic(String path) {
        this.musicPath = path;
        return this;
    }

    /** How loud the music is against the original sound (0..1). */
    public MediaTranscoder setMusicWeight(float weight) {
        this.musicWeight = weight;
        return this;
    }

    public MediaTranscoder setMusicStartAndEnd(long startMs, long endMs) {
        this.musicStartMs = startMs;
        this.musicEndMs = endMs;
        return this;
    }

    /** The output's video bitrate in kbit/s; -1 keeps the encoder's choice. */
    public MediaTranscoder videoBitrate(int kbps) {
        this.videoBitrate = kbps;
        return this;
    }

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
