/*
 * Java entry points to native routines in the starringpower library, which is loaded once when the
 * class initializes. Every method is native; the "Def" pair take no Context, while the rest do.
 */
package cn.quadavan.android.starringpower.imlib;

import android.content.Context;

public class ImEncryptUtils {
    static {
        System.loadLibrary("starringpower");
    }

    public static native byte[] encryptByDes(Context context, String decrypted);

    public static native String decryptByDes(Context context, String encrypted);

    public static native String getUserIdKey(Context context);

    public static native byte[] encryptByDefDes(String decrypted);

    public static native String decryptByDefDes(String encrypted);

    public static native String genImSign(Context context, byte[] buff, long time);
}
