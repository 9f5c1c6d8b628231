package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the strip of thumbnails the clip view shows under its range bar: ten frames spread evenly
 * over the video, read off the main thread, delivered on the main thread (or a failure when the
 * video cannot be read).
 */
class VideoClipController {
    interface Callback {
        void onGetVideoThumbnailSuccess(List<Bitmap> thumbs);

        void onGetThumbnailFailed();
    }

    private static final int THUMB_COUNT = 10;
    private final Context context;
    private final String videoPath;
    private final Handler main = new Handler(Looper.getMainLooper());

    VideoClipController(Context context, String videoPath) {
        this.context = context.getApplicationContext();
        this.videoPath = videoPath;
    }

    void loadThumbnails(long durationMs, Callback callback) {
        new Thread(() -> {
            List<Bitmap> thumbs = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, media.edit.utils.FileUriUtils.getUri(context, videoPath));
                long step = Math.max(1, durationMs / THUMB_COUNT);
                for (int i = 0; i < THUMB_COUNT; i++) {
                    Bitmap frame = retriever.getFrameAtTime((i * step + step / 2) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        thumbs.add(frame);
                    }
                }
            } catch (RuntimeException e) {
                thumbs.clear();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
            main.post(() -> {
                if (thumbs.isEmpty()) {
                    callback.onGetThumbnailFailed();
                } else {
                    callback.onGetVideoThumbnailSuccess(thumbs);
                }
            });
        }, "clip-thumbs").start();
    }
}
