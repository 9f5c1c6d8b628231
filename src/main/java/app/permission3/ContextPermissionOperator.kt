package app.permission3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.syvefen.lib.storage.operator.permission.IPermissionOperator

/**
 * Default permission check of a storage request: from Android Q on, MediaStore needs no permission;
 * before it, writing needs WRITE_EXTERNAL_STORAGE to be granted already (nothing is asked here).
 */
class ContextPermissionOperator(private val context: Context) : IPermissionOperator {
    override fun applyPermissions(result: (Boolean) -> Unit) {
        result(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
}
