/*
 * Receives the face bitmap after tracking succeeds and picks the request path from the activity's
 * type. "mate" first generates the opposite-gender cartoon and then the main one through
 * UploadedUrlCallback; any other value, null included, sends the main request directly with no
 * cover.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.graphics.Bitmap;

import cn.syvefen.android.lib.common.callback.CallBackAction;

class FaceBitmapCallback implements CallBackAction {
    final CartoonGenerateActivity activity;
    final String base64;
    final String originalPath;

    FaceBitmapCallback(final CartoonGenerateActivity activity, final String base64, final String originalPath) {
        this.activity = activity;
        this.base64 = base64;
        this.originalPath = originalPath;
    }

    @Override
    public <T> void actionFinish(T t) {
        // Any result that is not a Bitmap ends the chain silently.
        if (!(t instanceof Bitmap)) {
            return;
        }
        final Bitmap finalBitmap = (Bitmap) t;
        if ("mate".equals(activity.generateType)) {
            activity.requestMateCartoon(finalBitmap, base64, originalPath, new UploadedUrlCallback(this, finalBitmap));
        } else {
            // The empty cover path makes UploadedImageCallback submit without uploading a cover.
            activity.requestCartoon(finalBitmap, base64, originalPath, "");
        }
    }
}
