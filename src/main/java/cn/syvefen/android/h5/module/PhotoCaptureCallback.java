/*
 * Runs once camera permission is granted. It chooses where the captured photo goes and starts the
 * capture intent, which requires the context to be an H5Activity. On scoped storage with SDK 29 or
 * later, it inserts a MediaStore image under DCIM and launches directly. Otherwise it first
 * requests storage permission through OutputFileCallback, which writes a plain file.
 */
package cn.syvefen.android.h5.module;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;

import app.permission.request.CameraPermission;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;

class PhotoCaptureCallback extends CameraPermission {
    final EventModule eventModule;
    final Context context;
    final Intent intent;

    PhotoCaptureCallback(EventModule eventModule, boolean showToast, String toastMsg, Context context, Intent intent) {
        super(showToast, toastMsg);
        this.eventModule = eventModule;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onGranted(@NotNull PermissionResult permissionResult) {
        // The name is unique per millisecond, for example verifyName1700000000000.jpg, and both
        // storage paths reuse it.
        String fileName = "verifyName" + System.currentTimeMillis() + ".jpg";
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= 29) {
            EventModule.sVerifyNameFileUri = MediaStoreHelper.insertScopedImage(this.context, fileName, Environment.DIRECTORY_DCIM);
            this.intent.putExtra("output", EventModule.sVerifyNameFileUri);
            ((H5Activity) this.context).startActivityForResult(this.intent, 0);
            return;
        }
        Permissions.requestPermissionsForContext(this.context, new OutputFileCallback(this, fileName));
    }
}
