package md;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line (the IM command carries it as a proto string field).
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
