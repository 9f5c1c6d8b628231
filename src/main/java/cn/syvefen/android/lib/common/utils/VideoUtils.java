/*
 * Reads a video's duration and displayed size through MediaMetadataRetriever, opening content:
 * Uris through the context and anything else as a file path. Both methods turn any failure into a
 * zero result and release the retriever in finally.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Video file facts.
 */
public class VideoUtils {

    /** The video's duration in milliseconds, 0 when it cannot be read. */
    public static long getDuration(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A null path throws here and is caught, so the method returns 0.
            if (videoPath.startsWith("content:")) {
                retriever.setDataSource(context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0 directly; a non-numeric one makes parseLong throw, which
            // the catch also turns into 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The video's shown width and height (rotation applied), {0, 0} when they cannot be read. */
    public static int[] getWH_Q(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath.startsWith("content:")) {
                retriever.setDataSource(context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            // A missing width or height makes parseInt throw, so the result falls to {0, 0}.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A rotation of 90 or 270 swaps the sides, e.g. a 1920x1080 stream tagged 90 gives
            // {1080, 1920}; other or missing rotations keep the stored order.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            return turned ? new int[]{height, width} : new int[]{width, height};
        } catch (Exception e) {
            return new int[]{0, 0};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
