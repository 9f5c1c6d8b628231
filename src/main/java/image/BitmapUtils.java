package image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The bitmap encoded in format (quality 100) as Base64 text; empty for a null or recycled bitmap. */
    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
