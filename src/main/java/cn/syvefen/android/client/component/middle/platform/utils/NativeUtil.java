/*
 * Declares native entry points backed by the "native-lib" shared library, which the static
 * initializer loads when the class is first initialized. If that library is missing, class
 * initialization fails with UnsatisfiedLinkError before any method here can run.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class NativeUtil {
    public static native void log(String message);

    public static native String getUpdate();

    public static native String getBoot();

    public static native String getKeyWordKey(Context context);

    public static native String getSensitiveKey(Context context);

    static {
        System.loadLibrary("native-lib");
    }
    public static native String nativeAppJson(Context context);
    public static native Method resolveMethod(String sourceClass, String methodName, String signature,
                                              boolean isVirtual);

    public static native byte gotHookMiuiEgl();

    public static native byte isValid(Context context);
}
