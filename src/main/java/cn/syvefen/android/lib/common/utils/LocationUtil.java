package cn.syvefen.android.lib.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionCallback;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;

/** Location for pages: asks for the location permission, and locates through the location service. */
public class LocationUtil {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface PermissionResult {
        void onResult(boolean granted);
    }

    /** Answers at once when the permission is held, else asks for it (from an activity context). */
    public static void getPermission(PermissionResult result, Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            result.onResult(true);
            return;
        }
        PermissionManager.getInstance().requestPermissions(context instanceof Activity ? (Activity) context : null, PERMISSIONS,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        result.onResult(true);
                    }

                    @Override
                    public void onDenied(String permission) {
                        result.onResult(false);
                    }
                });
    }

    /** Locates once through the location service; nothing happens when the service is not there. */
    public static void startLocation(LocationListener listener) {
        ILocationService service = SoulRouter.instance().service(ILocationService.class);
        if (service != null) {
            service.startLocation(listener);
        }
    }
}
