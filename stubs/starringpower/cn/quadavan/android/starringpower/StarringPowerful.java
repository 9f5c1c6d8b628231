package cn.quadavan.android.starringpower;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the native "starringpower" bridge (request signatures, keys and file signs), which
 * cannot load on the host. It holds no key and signs nothing: every key, sign and signature is
 * empty.
 */
public final class StarringPowerful {

    private StarringPowerful() {
    }

    public static void init() {
    }

    /** Request signature ("cs" header). */
    public static String l(Context context, int time, String resource, String headers) {
        return "";
    }

    /** Request signature, version 3 ("sthor" header). */
    public static String i(Context context, int time, String resource, String headers) {
        return "";
    }

    /** Signing secret of the app. */
    public static String a(Context context) {
        return "";
    }

    /** Key of the user id cipher. */
    public static String n() {
        return "";
    }

    /** App id of the speech service. */
    public static String p() {
        return "";
    }

    /** Sign of an audio file's bytes. */
    public static String j(byte[] data, long time) {
        return "";
    }

    public static String getFileSign(byte[] data, long time) {
        return "";
    }

    public static String computeFileSign(File file, long time) {
        return "";
    }
}
