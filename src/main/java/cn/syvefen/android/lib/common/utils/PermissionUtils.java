/*
 * Answers permission questions for a given context, returning false whenever the context is null
 * so callers need no separate check.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Whether the app holds runtime permissions, and whether it may post notifications.
 */
public class PermissionUtils {

    /**
     * All listed permissions must be granted; the loop stops at the first denied one, and an empty
     * list gives true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotificationEnable(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
