package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Objects;

public class ThumbnailHelper {

    private static Bitmap extractFrame(MediaMetadataRetriever retriever, @NonNull Size sizeHint) throws RuntimeException {
        try {
            // Missing metadata yields a null string, and parsing null throws, which the callers
            // turn into a null result.
            int srcWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int srcHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Duration metadata is in milliseconds but getFrameAtTime takes microseconds, hence
            // the factor of 1000. A 10000 ms video seeks to 5000000 µs.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            // The frame is returned unscaled only when the hint is larger than the source in both
            // dimensions. A 1920×1080 source with a 200×200 hint is centre-cropped and scaled by
            // extractThumbnail, which also recycles the full frame.
            if (sizeHint.getWidth() > srcWidth && sizeHint.getHeight() > srcHeight) {
                return Objects.requireNonNull(retriever.getFrameAtTime(duration / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
            } else {
                Bitmap src = Objects.requireNonNull(retriever.getFrameAtTime(duration / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                return ThumbnailUtils.extractThumbnail(src, sizeHint.getWidth(), sizeHint.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } catch (RuntimeException e) {
            // The exception is wrapped in a new RuntimeException, which both callers catch and map
            // to null.
            throw new RuntimeException(e);
        }
    }

    @Nullable
    public static Bitmap createVideoThumbnail(Context context, @Nullable Uri uri, @NonNull Size size) {
        if (context == null || uri == null) {
            return null;
        }
        // try-with-resources releases the retriever even when extraction fails. Its close can
        // throw IOException, which is why IOException is also caught.
        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
            mediaMetadataRetriever.setDataSource(context, uri);
            return extractFrame(mediaMetadataRetriever, size);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap createThumbnail(Context context, @Nullable String thumbnail, @NonNull Size size) {
        try {
            if (context != null && thumbnail != null) {
                if (thumbnail.startsWith("content://")) {
                    Uri uri = Uri.parse(thumbnail);
                    return createVideoThumbnail(context, uri, size);
                } else {
                    return createThumbnailFromPath(thumbnail, size);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap createThumbnailFromPath(@Nullable String path, @NonNull Size size) {
        if (path == null) {
            return null;
        } else {
            try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
                mediaMetadataRetriever.setDataSource(path);
                return extractFrame(mediaMetadataRetriever, size);
            } catch (RuntimeException | IOException e) {
                return null;
            }
        }
    }
}
