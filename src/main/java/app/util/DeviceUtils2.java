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

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDensityDpi(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /** Width x height in pixels, e.g. "1080x2400". */
    public static String getScreenSize(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
