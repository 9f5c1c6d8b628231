package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Files behind uris and paths: the local path of a uri, extensions, and the image type of a file.
 */
public class UriFileUtils {

    /** Not a web url: a path or a file/content uri. */
    public static boolean isLocalFile(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.toLowerCase(Locale.ROOT);
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }

    /** The extension after the last dot, lower case, without the dot ("a/b.MP4" and ".mp4" give "mp4"). */
    public static String getFileExtension(String path) {
        if (path == null) return "";
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return (dot >= 0 ? name.substring(dot + 1) : "").toLowerCase(Locale.ROOT);
    }

    /** The image type read from the file's first bytes: gif, png, jpeg, webp, bmp; null when unknown. */
    public static String getImageExtension(String path) {
        if (TextUtils.isEmpty(path)) return null;
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 12) return null;
        } catch (Exception e) {
            return null;
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') return "gif";
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return "png";
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) return "jpeg";
        if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E') return "webp";
        if (head[0] == 'B' && head[1] == 'M') return "bmp";
        return null;
    }

    /** The image type as the bitmap decoder reports it ("image/gif" gives "gif"); "" when not an image. */
    public static String getLegacyImageExtension(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        return mime == null ? "" : mime.substring(mime.indexOf('/') + 1);
    }

    /** The local path of a file or media content uri; null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception ignored) {
            }
        }
        String path = uri.getPath();
        return path != null && new File(path).exists() ? path : null;
    }
}
