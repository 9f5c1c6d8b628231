package cn.syvefen.imlib.encryption;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the IM cipher, whose keys live in a native library that cannot load on the
 * host JVM. It holds no key and transforms nothing: data passes through unchanged.
 */
public class EncryptUtils {

    public static byte[] encryptByDes(Context context, String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String getUserIdKey(Context context) {
        return "";
    }

    public static byte[] encryptMessage(byte[] data) {
        return data;
    }

    public static byte[] decryptMessage(byte[] data) {
        return data;
    }
}
