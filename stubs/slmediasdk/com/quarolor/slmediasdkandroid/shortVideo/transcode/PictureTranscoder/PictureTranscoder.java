package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.content.Context;
import android.net.Uri;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Renders a still picture with filters (overlay, stickers, colour) into a short video. The
 * SDK's native encoder cannot run on the host: start() reports a failure to the listener.
 */
public class PictureTranscoder implements Transcoder {
    private final Object input;
    private final Object output;
    private GlFilter filter;
    private TranscodeListener listener;

    public PictureTranscoder(Context context, Uri input, Uri output) {
        this.input = input;
        this.output = output;
    }

    public PictureTranscoder(String inputPath, String outputPath) {
        this.input = inputPath;
        this.output = outputPath;
    }

    public PictureTranscoder setMusic(String musicPath) {
        return this;
    }

    public PictureTranscoder filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    @Override
    public PictureTranscoder listener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public PictureTranscoder start() {
        if (listener != null) {
            listener.onFailed(new UnsupportedOperationException("no media encoder on this host"));
        }
        return this;
    }

    public void cancel() {
        if (listener != null) {
            listener.onCanceled();
        }
    }
}
