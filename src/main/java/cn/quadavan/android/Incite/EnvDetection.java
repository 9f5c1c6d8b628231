/*
 * Exposes integer results from native code in the Security library; detect simply returns the
 * result of ab.
 */
package cn.quadavan.android.Incite;

import android.content.Context;

import java.util.HashSet;

public class EnvDetection {

    static {
        // Runs once at class initialization; if loading fails, initialization fails and no method
        // here is usable.
        System.loadLibrary("Security");
    }

    public static int detect() {
        return ab();
    }

    public static native int ab();

    public static native int ac(Context context, int flag);

    public static native int ae(Context context, int flag);

    public static native int is(Context context);

    private HashSet<String> knownPaths = new HashSet<>();
    private HashSet<String> knownPackages = new HashSet<>();
    private HashSet<String> knownProps = new HashSet<>();
}
