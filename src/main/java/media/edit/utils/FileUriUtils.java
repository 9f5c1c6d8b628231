package media.edit.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Uris for the media the editor opens: a content:// (or other scheme) text is parsed as it is, a
 * file path becomes a file uri. From Android 10 on, files of shared storage are opened through
 * their MediaStore uri (getUriFromPath).
 */
public class FileUriUtils {
    private FileUriUtils() {
    }

    public static Uri getUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /** Shared-storage files must be opened through content uris (scoped storage, Android 10+). */
    public static boolean shouldUseContentUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The MediaStore uri of a file path (images, then video), else its file uri. */
    public static Uri getUriFromPath(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || path.contains("://")) {
            return getUri(context, path);
        }
        Uri[] tables = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
        for (Uri table : tables) {
            try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(table, cursor.getLong(0));
                }
            } catch (RuntimeException ignored) {
                // no media provider or no access: fall back to the file uri
            }
        }
        return Uri.fromFile(new File(path));
    }
}
