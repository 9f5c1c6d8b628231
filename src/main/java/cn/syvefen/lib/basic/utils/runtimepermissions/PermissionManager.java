/*
 * Lazily created singleton that tracks runtime permission requests and sends results to weakly
 * held callbacks. requestPermissions registers the callback. Below API 23 it then reports current
 * state directly; otherwise it asks the system only for known, ungranted permissions that are not
 * already pending. The activity must forward onRequestPermissionsResult here, which delivers
 * results to callbacks and clears the pending set.
 */
package cn.syvefen.lib.basic.utils.runtimepermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * A permission manager
 * </p>
 */
public class PermissionManager {
    /**
     * Created on the first getInstance call; getInstance itself is not synchronized.
     */
    private static PermissionManager instance;

    /**
     * Permissions sent to the system and not yet answered, so overlapping requests don't ask
     * twice.
     */
    private final Set<String> requestedPermissions = new HashSet<>(1);
    /**
     * The constants of Manifest.permission, filled once by the constructor. A permission missing
     * from this set is reported as NOT_FOUND.
     */
    private final Set<String> systemPermissions = new HashSet<>(1);
    /**
     * Held weakly so a callback doesn't keep its owner alive. Entries whose callback was collected
     * are pruned on removal and on result delivery.
     */
    private final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    private PermissionManager() {
        loadManifestPermissions();
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }

        return instance;
    }

    @NonNull
    private List<String> getPermissionsToRequest(@NonNull Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        List<String> permissionsToRequest = new ArrayList<>(permissions.length);

        for (String item : permissions) {
            if (systemPermissions.contains(item)) {
                if (ContextCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED) {
                    // Skip permissions that are already being requested
                    if (!requestedPermissions.contains(item)) {
                        permissionsToRequest.add(item);
                    }
                } else if (callback != null) {
                    callback.onResult(item, Permissions.GRANTED);
                }
            } else {
                if (callback != null) {
                    callback.onResult(item, Permissions.NOT_FOUND);
                }
            }
        }

        return permissionsToRequest;
    }

    /**
     * Used below API 23: reports each permission's current state as NOT_FOUND, DENIED or GRANTED
     * without asking. With a null callback it does nothing.
     */
    private void reportPermissionResults(@NonNull Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        for (String item : permissions) {
            if (callback == null) {
                continue;
            }

            if (!systemPermissions.contains(item)) {
                callback.onResult(item, Permissions.NOT_FOUND);
                continue;
            }

            if (ContextCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED) {
                callback.onResult(item, Permissions.DENIED);
                continue;
            }

            callback.onResult(item, Permissions.GRANTED);
        }
    }

    /**
     * Reads every public field of Manifest.permission by reflection; field.get ignores its
     * argument for static fields. When a read fails, null is added to the set.
     */
    private synchronized void loadManifestPermissions() {
        for (Field field : Manifest.permission.class.getFields()) {
            String permission = null;

            try {
                permission = (String) field.get("");
            } catch (IllegalAccessException | IllegalArgumentException e) {
            }

            systemPermissions.add(permission);
        }
    }

    /**
     * Removes every entry holding this callback by identity, and prunes entries whose callback was
     * collected. Passing null prunes only the collected ones.
     */
    private synchronized void removeCallback(@Nullable PermissionCallback callback) {
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            final WeakReference<PermissionCallback> reference = iterator.next();

            // cleanup
            if (reference.get() == callback || reference.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * The callback records which permissions it waits for before it is stored weakly.
     */
    private synchronized void addCallback(@NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if (callback == null) {
            return;
        }

        callback.registerPermissions(permissions);
        callbacks.add(new WeakReference<>(callback));
    }

    /**
     * @param context     An Activity or Context object
     * @param permissions The permissions to request
     * @return {@code true} if all of these permissions have been granted, {@code false} otherwise
     */
    public synchronized boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) {
        if (context == null) {
            return false;
        }

        boolean granted = true;

        // Checks every entry without stopping early. An empty array gives true.
        for (String item : permissions) {
            granted &= hasPermission(context, item);
        }

        return granted;
    }

    /**
     * @param context    An Activity or Context object
     * @param permission The permission to request
     * @return {@code true} if this permission has been granted, {@code false} otherwise
     */
    public synchronized boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        // Also true for any name not in Manifest.permission, so unknown names count as granted.
        return context != null && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED || !systemPermissions.contains(permission));
    }

    /**
     * This method should be called from a callback method that is subscribed to {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
     *
     * @param permissions  The permissions being requested
     * @param grantResults The respective grant results for {@code permissions}
     */
    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are paired only up to the shorter of the two arrays.
        int length = permissions.length;

        if (grantResults.length < length) {
            length = grantResults.length;
        }

        for (Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator(); iterator.hasNext(); ) {
            final PermissionCallback callback = iterator.next().get();

            for (int index = 0; index < length; index++) {
                // A callback gets results in order until its onResult returns true. It is then
                // removed and gets nothing more from this call. Example: with three results and a
                // callback that returns true on the second, it sees two. A collected callback is
                // removed at once.
                if (callback == null || callback.onResult(permissions[index], grantResults[index])) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Clears the pending state of the answered permissions so later requests can ask again.
        for (int index = 0; index < length; index++) {
            requestedPermissions.remove(permissions[index]);
        }
    }

    /**
     * @param activity    The current Activity
     * @param permissions The permissions to request
     * @param callback    An optional callback which will receive the results for each permission. Can be {@code null}
     */
    public synchronized void requestPermissions(@Nullable Activity activity, @NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if (activity == null) {
            return;
        }

        // The request code is fixed; results here are matched by permission name, not by code.
        final int requestCode = 1; // this can be everything

        addCallback(permissions, callback);

        // Below API 23, permissions are granted at install time, so current state is reported
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            reportPermissionResults(activity, permissions, callback);
        } else {
            List<String> permissionsToRequest = getPermissionsToRequest(activity, permissions, callback);

            if (permissionsToRequest.isEmpty()) {
                // Nothing new to ask, so the callback is unregistered. Any of its permissions
                // still pending from an earlier request give it no result.
                removeCallback(callback);
            } else {
                String[] items = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
                // Marked pending before the system call, so overlapping requests skip these
                // permissions until results arrive.
                requestedPermissions.addAll(permissionsToRequest);
                ActivityCompat.requestPermissions(activity, items, requestCode);
            }
        }
    }
}
