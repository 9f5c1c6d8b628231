/*
 * Saves an edited image when an RxJava stream emits. The fragment's bitmap is rescaled with
 * scaleForVideo and written as a PNG under DCIM/Camera through MediaStore. SaveResultCallback
 * receives the outcome and reads the fragment, flag and index back from this consumer.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;
import android.os.Environment;

import app.context.AppHolder;

import io.reactivex.functions.Consumer;

import app.storage.StorageManager2;

class SaveImageConsumer implements Consumer<Boolean> {

    final CommonEditFragmentNew fragment;
    final Bitmap bitmap;
    /**
     * flag and index only pass through to the success event built by SaveResultCallback.
     */
    final boolean flag;
    final int index;

    SaveImageConsumer(CommonEditFragmentNew fragment, Bitmap bitmap, boolean flag, int index) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Bitmap scaleBitmap;
        scaleBitmap = fragment.scaleForVideo(bitmap);
        String path = Environment.DIRECTORY_DCIM + "/Camera";
        StorageManager2.createRequestBuilder(AppHolder.getContext()).createBitmapRequest(scaleBitmap).setOutputPaths(path, "/Camera")
                .withOutputFileName(System.currentTimeMillis() + ".png").useMediaStore().execute(new SaveResultCallback(this));
    }
}
