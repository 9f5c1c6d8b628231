package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device values that the request signer sends as headers.
 */
public class DeviceUtils2 {
    private static final String SDI = UUID.randomUUID().toString();

    /** An id for this run of the app. */
    public static String getSdi() {
        return SDI;
    }

    /** The device's Android id, or "" without a context. */
    public static String getSla(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The build fingerprint. */
    public static String getSlb() {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
