/*
 * Saves the sharpened cartoon bitmap to a new PNG path and uploads that file.
 * UploadedImageCallback receives the resulting URL.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.graphics.Bitmap;

import cn.syvefen.android.lib.common.callback.CallBackAction;

import java.io.File;

class SavedBitmapCallback implements CallBackAction {
    final CartoonResultCallback resultCallback;

    SavedBitmapCallback(final CartoonResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public <T> void actionFinish(T t) {
        if (!(t instanceof Bitmap)) {
            return;
        }
        String filePath = resultCallback.activity.createOutputFilePath();
        // destroy is true, so the sharpened bitmap is recycled once it is on disk.
        resultCallback.activity.saveBitmap(new File(filePath), (Bitmap) t, true);
        resultCallback.activity.uploadImage(filePath, new UploadedImageCallback(this));
    }
}
