package app.util2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;

import java.io.File;

import app.context.AppHolder;

/**
 * Media files: deleting, reading a video's length and making saved files known to the gallery.
 */
public class FileUtil2 {

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** The video's duration in milliseconds, or 0 when it cannot be read. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Tells the media scanner about the file so the gallery shows it. */
    public static void scanFile(String path) {
        Context context = AppHolder.getContext();
        if (context != null && path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    public static void scanMediaFile(String path) {
        scanFile(path);
    }

    public static void addToGallery(String path) {
        scanFile(path);
    }

    public static void saveToAlbum(String path) {
        scanFile(path);
    }

    public static void handleSavedFile(String path) {
        scanFile(path);
    }

    /** From Android 10 on, media is reached through content URIs instead of file paths. */
    public static boolean useMediaUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
