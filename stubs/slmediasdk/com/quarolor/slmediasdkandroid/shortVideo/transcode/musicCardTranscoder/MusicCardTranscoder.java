package com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder;

import android.content.Context;
import android.net.Uri;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Renders a music card (a picture or video with filters and a music track) into a video of
 * a set size. The SDK's native encoder cannot run on the host: start() reports a failure to the
 * listener.
 */
public class MusicCardTranscoder implements Transcoder {
    private Object input;
    private Object output;
    private Uri music;
    private GlFilter filter;
    private int width;
    private int height;
    private TranscodeListener listener;

    public MusicCardTranscoder(Context context) {
    }

    public MusicCardTranscoder setInput(Uri input) {
        this.input = input;
        return this;
    }

    public MusicCardTranscoder setInput(String inputPath) {
        this.input = inputPath;
        return this;
    }

    public MusicCardTranscoder setOutput(Uri output) {
        this.output = output;
        return this;
    }

    public MusicCardTranscoder setOutput(String outputPath) {
        this.output = outputPath;
        return this;
    }

    public MusicCardTranscoder setMusic(Uri music) {
        this.music = music;
        return this;
    }

    public MusicCardTranscoder filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    /** The output video's size in pixels. */
    public MusicCardTranscoder size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public MusicCardTranscoder listener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public MusicCardTranscoder start() {
        if (listener != null) {
            listener.onFailed(new UnsupportedOperationException("no media encoder on this host"));
        }
        return this;
    }
}
