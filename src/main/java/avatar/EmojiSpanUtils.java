package avatar;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Picture to text for the servers that take images inline (the cartoon generator): the bitmap
 * compressed in the given format, as Base64 (DEFAULT flags: lines wrapped, callers strip "\n").
 */
public final class EmojiSpanUtils {
    private EmojiSpanUtils() {
    }

    /** "" for a null or recycled bitmap. */
    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
