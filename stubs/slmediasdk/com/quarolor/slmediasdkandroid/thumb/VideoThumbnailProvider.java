package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.io.FileDescriptor;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Takes count frames spread evenly over a video (with the platform's metadata retriever,
 * without the SDK's GL filters), scaled to at most maxWidth, on a worker thread; the callback is
 * told on the main thread.
 */
public class VideoThumbnailProvider {
    private final FileDescriptor fd;
    private final int count;
    private final int maxWidth;
    private final GlFilter filter;
    private final OnThumbnailCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public VideoThumbnailProvider(FileDescriptor fd, int count, int maxWidth, GlFilter filter, OnThumbnailCallback callback) {
        this.fd = fd;
        this.count = count;
        this.maxWidth = maxWidth;
        this.filter = filter;
        this.callback = callback;
    }

    public void getVideoThumb() {
        new Thread(this::extract, "video-thumbnails").start();
    }

    private void extract() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fd);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = (d == null ? 0 : Long.parseLong(d)) * 1000;
            for (int i = 0; i < count; i++) {
                long timeUs = count <= 1 ? 0 : durationUs * i / (count - 1);
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = scale(frame);
                final int index = i;
                main.post(() -> callback.onGetThumbnail(index, scaled, timeUs));
            }
            main.post(callback::onGetThumbnailCompleted);
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            main.post(() -> callback.onGetThumbnailFailed(message, -1));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private Bitmap scale(Bitmap frame) {
        if (maxWidth <= 0 || frame.getWidth() <= maxWidth) {
            return frame;
        }
        int height = Math.max(1, frame.getHeight() * maxWidth / frame.getWidth());
        return Bitmap.createScaledBitmap(frame, maxWidth, height, true);
    }
}
