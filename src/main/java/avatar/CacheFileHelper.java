package avatar;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import app.context.AppHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the camera and editor in the app's cache: new video files for recordings and exports,
 * temporary files, moving a file, and the newest picture of the album for the album button.
 */
public class CacheFileHelper {

    private CacheFileHelper() {
    }

    /** The camera's cache directory (created when missing). */
    public static File getCacheFile(Context context) {
        Context c = context != null ? context : AppHolder.getContext();
        File dir = c.getExternalCacheDir() != null ? new File(c.getExternalCacheDir(), "camera") : new File(c.getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new, not yet existing mp4 file named by the time. */
    public static File newVideoFile() {
        return new File(getCacheFile(null), "VID_" + System.currentTimeMillis() + ".mp4");
    }

    /** A new mp4 file, created empty on disk. */
    public static File createVideoFile() {
        File file = newVideoFile();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** The one temporary video file, reused by each export. */
    public static File getTempVideoFile() {
        return new File(getCacheFile(null), "temp_video.mp4");
    }

    /** A new temporary file with this extension ("png", "jpg" ...). */
    public static File getTempFile(String extension) {
        return new File(getCacheFile(null), "TMP_" + System.currentTimeMillis() + "." + extension);
    }

    /** Moves source to target: renamed when possible, else copied and the source deleted. */
    public static void moveFile(File source, File target) throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("no file to move: " + source);
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (source.renameTo(target)) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        source.delete();
    }

    /**
     * The newest image of the album: its content uri and file path; null when the album is empty or
     * cannot be read.
     */
    public static Pair<Uri, String> getAlbumThumb(Context context) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(0);
            String path = cursor.getString(1);
            return new Pair<>(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)), path);
        } catch (Exception e) {
            return null;
        }
    }
}
