/*
 * Links the mate flow to the main request: the saved mate cartoon's file path arrives here and
 * becomes the main request's cover path.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.graphics.Bitmap;

import cn.syvefen.android.lib.common.callback.CallBackAction;

class UploadedUrlCallback implements CallBackAction {
    final FaceBitmapCallback faceCallback;
    final Bitmap bitmap;

    UploadedUrlCallback(final FaceBitmapCallback faceCallback, final Bitmap bitmap) {
        this.faceCallback = faceCallback;
        this.bitmap = bitmap;
    }

    @Override
    public <T> void actionFinish(T t) {
        // requestMateCartoon passes a file path here, not a URL; non-String results are ignored
        // and the chain stops.
        if (t instanceof String) {
            faceCallback.activity.requestCartoon(bitmap, faceCallback.base64, faceCallback.originalPath, (String) t);
        }
    }
}
