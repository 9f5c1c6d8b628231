package cn.syvefen.lib.basic.utils.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Answer of a PermissionManager request: onGranted once every asked permission is granted, or
 * onDenied for the first one refused. Either ends the callback.
 */
public abstract class PermissionCallback {
    private final Set<String> pending = new HashSet<>(1);

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    synchronized boolean onResult(String permission, int grantResult) {
        return onResult(permission, grantResult == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    /** Returns true once the callback is done. Unknown permissions (NOT_FOUND) count as granted. */
    synchronized boolean onResult(String permission, Permissions result) {
        pending.remove(permission);
        if (result == Permissions.DENIED) {
            onDenied(permission);
            return true;
        }
        if (pending.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
