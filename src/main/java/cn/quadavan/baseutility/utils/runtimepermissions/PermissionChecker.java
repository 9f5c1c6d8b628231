/*
 * Answers whether the app has been granted a runtime permission, through one shared instance.
 * hasPermission returns true only when ContextCompat.checkSelfPermission reports
 * PERMISSION_GRANTED.
 */
package cn.quadavan.baseutility.utils.runtimepermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the app holds a runtime permission.
 */
public class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
