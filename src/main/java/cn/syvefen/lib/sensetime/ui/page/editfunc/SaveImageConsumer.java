/*
 * Saves an exported bitmap as a timestamped PNG in DCIM/Camera when the delayed runner calls it,
 * scaling it through the fragment first and sending the result to SaveImageCallback.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.graphics.Bitmap;
import android.os.Environment;

import app.context.AppHolder;
import app.storage.StorageManager2;

import io.reactivex.functions.Consumer;

/**
 * SaveImageCallback reads these fields. keepOriginal and sourceCode receive transcodeMedia's
 * needRender and requestCode.
 */
class SaveImageConsumer implements Consumer<Boolean> {
    final CommonImageEditFragment fragment;
    final Bitmap bitmap;
    final boolean keepOriginal;
    final int sourceCode;


    SaveImageConsumer(CommonImageEditFragment fragment, Bitmap bitmap, boolean keepOriginal, int sourceCode) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.keepOriginal = keepOriginal;
        this.sourceCode = sourceCode;
    }

    @Override
    public void accept(Boolean isCam) throws Exception {
        // This consumer is built only in transcodeMedia's image branch, where scaleBitmapForVideo
        // returns the bitmap unchanged.
        Bitmap bitmap2 = fragment.scaleBitmapForVideo(bitmap);

        String subDir = Environment.DIRECTORY_DCIM + "/Camera";
        StorageManager2.createRequestBuilder(AppHolder.getContext())
                .createBitmapRequest(bitmap2)
                .setOutputPaths(subDir, "/Camera")
                .withOutputFileName(System.currentTimeMillis() + ".png")
                .execute(new SaveImageCallback(this));

    }
}
