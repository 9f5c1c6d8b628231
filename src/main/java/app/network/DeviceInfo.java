/*
 * Collects device and OS facts and caches each one in a static field after the first lookup;
 * SignInterceptor puts the device id and user agent into request headers. Each getter returns the
 * cached value unless it is empty (or zero for the density), and then reads the platform source
 * again, so an empty result is never kept. The user agent is looked up in three places in turn:
 * the in-memory field, a private SharedPreferences file, and then WebView's default user agent,
 * which is written back to the preferences. The preference steps need AppInfo2.instance to hold an
 * application, and without one they yield empty values.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.quadavan.baseutility.Utility;

import app.dns.AppInfo2;

import java.lang.reflect.Method;

/**
 * 设备基础信息采集工具。
 */
public class DeviceInfo {
    private static String brand;
    private static String deviceId;
    private static String manufacturer;
    private static String model;
    private static String sdkVersion;
    private static String osName;
    private static String releaseVersion;
    private static String screenSize;
    private static String userAgent;
    /**
     * Set once WebSettings has been asked for a default, so it is queried at most once per process
     * even when it returned an empty string.
     */
    private static boolean userAgentLoaded;
    /**
     * Zero means not read yet, so getDensityDpi treats it as the empty marker.
     */
    private static int densityDpi;

    private static final String SP_NAME = "SP_SOULDNS";
    private static final String SP_KEY_UA = "SP_KEY_UA";

    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }
        brand = Build.BRAND;
        return brand;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Comes from the Utility singleton unless updateDeviceId stored a non-empty value first.
        deviceId = Utility.getInstance().getDeviceId();
        return deviceId;
    }

    /**
     * Overrides the cached id. Passing null or an empty string makes the next getDeviceId fetch
     * from Utility again.
     */
    public static void updateDeviceId(String id) {
        deviceId = id;
    }

    /**
     * The context is used only on the first call, and later calls return the cached density
     * whatever context is passed.
     */
    public static int getDensityDpi(Context context) {
        if (densityDpi != 0) return densityDpi;
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return densityDpi;
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }
        manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        model = Build.MODEL;
        return model;
    }

    public static String getSdkVersion() {
        if (!TextUtils.isEmpty(sdkVersion)) {
            return sdkVersion;
        }
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        return sdkVersion;
    }

    public static String getOsName() {
        if (!TextUtils.isEmpty(osName)) {
            return osName;
        }
        // Looks up a vendor build class by reflection. A missing class or method, or a failing
        // call, lands in the catch and gives plain "Android".
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Method method = clazz.getMethod("getOsBrand");
            Object result = method.invoke(clazz);
            // Only an exact match of this string adds the suffix, and any other result, null
            // included, gives "Android".
            if ("harmony".equals(result)) {
                osName = "Android-harmony";
            } else {
                osName = "Android";
            }
        } catch (Exception e) {
            osName = "Android";
        }
        return osName;
    }

    public static String getReleaseVersion() {
        if (!TextUtils.isEmpty(releaseVersion)) {
            return releaseVersion;
        }
        releaseVersion = Build.VERSION.RELEASE;
        return releaseVersion;
    }

    public static String getScreenSize(Context context) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // Width comes first, so a screen 1080 wide and 2340 high gives "1080*2340". The metrics
        // are read on the first call only, so a later rotation does not change the cached string.
        screenSize = w + "*" + h;
        return screenSize;
    }

    /**
     * Returns null when AppInfo2 has no application yet, so each caller checks before use.
     */
    private static SharedPreferences getPrefs() {
        if (AppInfo2.instance.getApplication() != null) {
            return AppInfo2.instance.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    public static String getUserAgent() {
        // With nothing cached, a stored value wins, and an empty store triggers one WebSettings
        // lookup. After that lookup an empty store just leaves userAgent empty, so each later call
        // re-reads the preferences.
        if (TextUtils.isEmpty(userAgent)) {
            String ua = getPrefs() != null ? getPrefs().getString(SP_KEY_UA, "") : "";
            if ((TextUtils.isEmpty(ua)) && !userAgentLoaded) {
                userAgent = loadDefaultUserAgent();
                userAgentLoaded = true;
            } else {
                userAgent = ua;
            }
        }
        return userAgent;
    }

    /**
     * Returns an empty string when no application is available. Only a non-empty result is
     * persisted, with apply(), so the write completes asynchronously while the value is returned
     * at once.
     */
    private static String loadDefaultUserAgent() {
        String defUserAgent = "";
        if (AppInfo2.instance.getApplication() != null) {
            defUserAgent = WebSettings.getDefaultUserAgent(AppInfo2.instance.getApplication());
        }
        if (!TextUtils.isEmpty(defUserAgent)) {
            if (getPrefs() != null)
                getPrefs().edit().putString(SP_KEY_UA, defUserAgent).apply();
        }
        return defUserAgent;
    }

}
