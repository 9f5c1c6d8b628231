/*
 * Small device helpers: a random UUID without dashes, a network check gated on the INTERNET
 * permission, and access to one private preferences file.
 */
package deviceutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class DeviceUtils2 {
    public static String generateUuid() {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        // Without a granted INTERNET permission the result is false even when a network is up.
        boolean connected = hasPermission(context, "android.permission.INTERNET");
        boolean available = false;
        if (connected) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                    "connectivity");
            if (manager == null) return false;
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available.
            available = networkInfo != null && networkInfo.isAvailable();
        }
        return available;
    }

    private static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // 0 is PackageManager.PERMISSION_GRANTED; a null package manager counts as not granted.
        return pm != null && pm.checkPermission(permission, context.getPackageName()) == 0;
    }

    public static SharedPreferences getCollectPrefs(Context context) {

        return context.getSharedPreferences("iflytek_collect_state", Context.MODE_PRIVATE);
    }
}
