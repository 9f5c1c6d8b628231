/*
 * Base callback for coarse and fine location: preparePermissions returns both. A denial shows
 * toastMsg when showToast is set, and before applying it can check that the GPS provider is on.
 * Subclasses supply onGranted.
 */
package app.permission.request

import android.Manifest
import android.content.Context
import android.location.LocationManager
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.utils.ext.isNotBlank
import app.permission.result.PermissionResult

/**
 * 定位权限
 *
 * @param showToast 是否显示提示
 * @param toastMsg 提示语
 * @param needGps 是否检查GPS服务已开启
 */
abstract class LocationPermission constructor(
    private val context: Context,
    private val showToast: Boolean = true,
    private val toastMsg: String? = "请打开定位权限",
    private val needGps: Boolean = false
) :
    PermissionCallback() {

    /**
     * Gives a one-argument constructor with the primary's defaults, which Java callers need
     * because they cannot use default arguments.
     */
    constructor(context: Context) : this(context, true, "请打开定位权限", false)

    /**
     * With needGps set and GPS off, a toast is shown only when showToast is true. Both paths
     * return false, so the request is never intercepted here.
     */
    override fun isInterceptBeforeApply(): Boolean {
        if (needGps) {
            val gpsNotOpened = ((context).getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER).not()
            if (gpsNotOpened && showToast) {
               Permissions.showToast("请打开GPS服务")
                return false
            }
        }
        return false
    }

    override fun onDenied(result: PermissionResult) {
        if (showToast && toastMsg.isNotBlank()) {
            Permissions.showToast(toastMsg)
        }
    }

    override fun preparePermissions(): Array<String> = PERMISSIONS

    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
