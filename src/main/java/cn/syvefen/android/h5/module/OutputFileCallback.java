/*
 * Runs once storage permission is granted. It creates the output location for the camera capture
 * set up by PhotoCaptureCallback, under fileName in the external storage directory, and deletes
 * any file already there. It then publishes the file's Uri in EventModule.sVerifyNameFileUri, sets
 * that Uri as the intent's "output" extra, and starts the capture with request code 0.
 */
package cn.syvefen.android.h5.module;

import android.net.Uri;

import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import app.permission.request.StoragePermission;

import java.io.File;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;

class OutputFileCallback extends StoragePermission {
    final PhotoCaptureCallback photoCaptureCallback;

    final String fileName;

    OutputFileCallback(PhotoCaptureCallback captureCallback, String fileName) {
        this.photoCaptureCallback = captureCallback;
        this.fileName = fileName;
    }

    @Override
    public void onGranted(@NotNull PermissionResult permissionResult) {
        File file = new File(StorageDirs.getExternalStorageDir(null).getAbsolutePath() + File.separator + this.fileName);
        FileHelper.deleteLocalFile(file);
        // The Uri is stored statically so that the result handling for request code 0 can find
        // where the photo was written.
        EventModule.sVerifyNameFileUri = Uri.fromFile(file);
        this.photoCaptureCallback.intent.putExtra("output", EventModule.sVerifyNameFileUri);
        PhotoCaptureCallback captureCallback = this.photoCaptureCallback;
        ((H5Activity) captureCallback.context).startActivityForResult(captureCallback.intent, 0);
    }
}
